/*
 * Runs action whatever the argument; kind 0 returns Unit, any other kind returns the action's
 * result.
 */
package app.inbox.ui

class ActionInvoker(val kind: Int, val action: () -> Any?) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        return when(kind) {
            0 -> {
                action()
                Unit
            }

            else -> action()
        }
    }

}
