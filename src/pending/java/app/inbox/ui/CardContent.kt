package app.inbox.ui

import android.content.Context

class CardContent(
    val item: model.InboxItem,
    val context: Context,
    val state: InboxModel,
) : a2.f_2 {

    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as K.p_2
        val changed = (p3 as Number).toInt()
        // The body is skipped only when (changed and 0x11) is exactly 16 and composer.x() holds.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val padded = androidx.compose.foundation.layout.b_2.d(W.m_2.a, 16f)
            val measurePolicy = t.r_2.a(t.j_2.c, composer, 0)
            val keyHash = composer.P
            val locals = composer.m()
            val columnModifier = W.a.c(composer, padded)
            val factory = t0.h_2.b
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.f0()
            }
            K.b_2.u(composer, t0.h_2.e, measurePolicy)
            K.b_2.u(composer, t0.h_2.d, locals)
            val setKeyHash = t0.h_2.f
            if (composer.O || composer.H() != keyHash) {
                K.d0_2.l(keyHash, composer, keyHash, setKeyHash)
            }
            K.b_2.u(composer, t0.h_2.c, columnModifier)
            // This group is closed by composer.p(false) below, so the two calls must stay paired.
            composer.S(5004770)
            val model = state
            val modelChanged = composer.i(model)
            var remembered = composer.H()
            // The copy action is rebuilt only when the model instance changes or the slot still
            // holds K.k_2.a.
            if (modelChanged || remembered == K.k_2.a) {
                // This is a bound reference to model.copied(). Kind 0 makes it emit
                // CopyEvent.Copied on the model's events.
                val copyAction = DelegatingAction(0, model, InboxModel::class.java, "copied", "copied()V", 0, 0)
                composer.c0(copyAction)
                remembered = copyAction
            }
            val reference = remembered as g2.e_2
            composer.p(false)
            components.InboxItemView.Content(item, context, reference as a2.a, composer, 0)
            composer.p(true)
        }
        return Unit
    }

}
