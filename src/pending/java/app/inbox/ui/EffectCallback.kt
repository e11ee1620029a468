package app.inbox.ui

import android.content.Context
import android.os.Bundle

class EffectCallback(
    val target: Any?,
    val context: Any?,
    val state: Any?,
    val bundle: Any?,
    val kind: Int,
) : a2.c_2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kind 0 registers an observer on the owner and returns a disposal handle. Any other kind
        // navigates with the entry and returns Unit.
        return when (kind) {
            0 -> {
                val callback = PermissionObserver(
                    context as Context,
                    state as K.a0_2<Any?>,
                    bundle as K.a0_2<Any?>,
                )
                val owner = target as androidx.lifecycle.u_2
                owner.e().a(callback)
                ObserverDisposal(0, owner, callback)
            }

            else -> {
                // The flag on target is set before context.a runs, so it is already true during
                // that call.
                val entry = p1 as n1.j_2
                (target as kotlin.jvm.internal.s_2).d = true
                (context as q1.h_2).a(state as n1.u_2, bundle as Bundle?, entry, N1.x_2.d)
                Unit
            }
        }
    }

}
