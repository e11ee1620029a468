package app.inbox.ui

class ComposableSlot(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : a2.e_2 {

    @Suppress("UNCHECKED_CAST")
    override fun c(p1: Any?, p2: Any?): Any? {
        // Kind 0 shows a button, 1 renders a navigation entry's content, 2 delegates to V0.a.g,
        // and other kinds invoke the destination's content.
        return when (kind) {
            0 -> {
                val composer = p1 as K.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.S(-1633490746)
                    val model = first as InboxModel
                    val modelChanged = composer.i(model)
                    var remembered = composer.H()
                    // Because the action is rebuilt only on a model change or an empty slot, a new
                    // second value alone is not picked up.
                    if (modelChanged || remembered == K.k_2.a) {
                        remembered = InboxAction(3, model, second as K.a0_2<Any?>)
                        composer.c0(remembered)
                    }
                    val copyAction = remembered as a2.a
                    composer.p(false)
                    H.Y_2.g(copyAction, null, false, null, null, null, InboxComposables.buttonContent, composer, 805306368, 510)
                }
                Unit
            }

            1 -> {
                val composer = p1 as K.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val content = (first as o1.o_2).j
                    val integer: Int = 0
                    // The entry's content is rendered with 0 passed as the changed flags.
                    content.b(second as n1.j_2, composer, integer)
                }
                Unit
            }

            2 -> {
                val composer = p1 as K.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    V0.a.g(
                        first as T.g_2,
                        second as S.d_2,
                        composer,
                        0
                    )
                }
                Unit
            }

            else -> {
                val composer = p1 as K.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val entry = first as n1.j_2
                    // entry.e must be an o1.h_2, otherwise the cast throws.
                    val destination = entry.e as o1.h_2
                    val integer: Int = 0
                    destination.i.invoke(second as m.g_2, entry, composer, integer)
                }
                Unit
            }
        }
    }

}
