package app.inbox.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class EffectCallback(
    val target: Any?,
    val context: Any?,
    val state: Any?,
    val bundle: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kind 0 registers an observer on the owner and returns a disposal handle.
        return when (kind) {
            else -> {
                val callback = PermissionObserver(
                    context as Context,
                    state as MutableState<Any?>,
                    bundle as MutableState<Any?>,
                )
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(callback)
                ObserverDisposal(0, owner, callback)
            }
        }
    }

}
