package app.inbox.ui

import androidx.compose.foundation.layout.FillElement

class TextBoxContent(
    val content: i0.e_2,
    val text: String,
    val size: Float,
) : a2.e_2 {

    override fun c(p1: Any?, p2: Any?): Any? {
        val composer = p1 as K.p_2
        // The body is skipped only when the low two bits of p2 equal 2 and composer.x() also
        // holds.
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val modifier = W.m_2.a
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val measurePolicy = t.n_2.d(W.c_2.h, false)
            val keyHash = composer.P
            val locals = composer.m()
            val boxModifier = W.a.c(composer, fill)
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
            // The key hash is written again only on first insert or when the stored value differs
            // from composer.P.
            if (composer.O || composer.H() != keyHash) {
                K.d0_2.l(keyHash, composer, keyHash, setKeyHash)
            }
            K.b_2.u(composer, t0.h_2.c, boxModifier)
            // Only the inner element gets the fixed size; the box itself fills via the fill
            // element.
            val iconModifier = androidx.compose.foundation.layout.c_2.g(modifier, size)
            H.S_2.a(content, text, iconModifier, 0L, composer, 0, 8)
            composer.p(true)
        }
        return Unit
    }

}
