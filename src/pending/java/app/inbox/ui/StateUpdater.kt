package app.inbox.ui

class StateUpdater(
    val stateHolder: K.a0_2<Any?>,
    val kind: Int,
) : a2.a {

    override fun a(): Any? {
        // Kinds 1 and 2 both store false. Kinds 3 to 5 store a label. Any kind above 5 leaves the
        // value unchanged and returns its filtered list.
        return when(kind) {
            0 -> {
                stateHolder.value = true
                Unit
            }
            1 -> {
                stateHolder.value = false
                Unit
            }
            2 -> {
                stateHolder.value = false
                Unit
            }
            3 -> {
                stateHolder.value = "Day"
                Unit
            }
            4 -> {
                stateHolder.value = "Week"
                Unit
            }
            5 -> {
                stateHolder.value = "Month"
                Unit
            }
            else -> (stateHolder.value as List<*>).filter { (it as n1.j_2).e.d == "composable" }
        }
    }

}
