/*
 * Registers a new PermissionObserver, built from the context and the two states, on the owner's
 * lifecycle and returns an ObserverDisposal holding both owner and observer; the argument and kind
 * are ignored.
 */
package app.inbox.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class EffectCallback(
    val owner: Any?,
    val context: Any?,
    val notifications: Any?,
    val alarms: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kind 0 registers an observer on the owner and returns a disposal handle.
        return when (kind) {
            else -> {
                // Each invoke creates and adds a separate observer.
                val callback = PermissionObserver(
                    context as Context,
                    notifications as MutableState<Any?>,
                    alarms as MutableState<Any?>,
                )
                val lifecycleOwner = owner as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(callback)
                ObserverDisposal(0, lifecycleOwner, callback)
            }
        }
    }

}
