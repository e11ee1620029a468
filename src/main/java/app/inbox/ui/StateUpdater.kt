/*
 * Writes one fixed value into stateHolder chosen by kind: true for 0, false for 1 and 2, and the
 * strings "Day", "Week" and "Month" for 3 to 5. Any other kind reads the value instead.
 */
package app.inbox.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

class StateUpdater(
    val stateHolder: MutableState<Any?>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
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
            else -> (stateHolder.value as List<*>).filter { (it as NavBackStackEntry).destination.navigatorName == "composable" }
        }
    }

}
