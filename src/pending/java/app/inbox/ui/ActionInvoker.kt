package app.inbox.ui

class ActionInvoker(val kind: Int, val action: a2.a) : a2.c_2 {

    override fun invoke(param: Any?): Any? {
        // Kind 0 drops the action's result and returns Unit. Other kinds return the result.
        return when(kind) {
            0 -> {
                action.a()
                Unit
            }

            else -> action.a()
        }
    }

}
