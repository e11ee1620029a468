package app.inbox.ui

import android.content.ClipData

class CopyToClipboardCoroutine(
    val clipboard: u0.f0_2,
    val text: String,
    continuation: Q1.d_2<Any?>?,
) : S1.i_2(2, continuation), a2.e_2 {

    var step: Int = 0

    override fun c(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance, so step always starts at 0.
        return (create(p1, p2 as Q1.d_2<*>) as CopyToClipboardCoroutine).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Q1.d_2<*>): Q1.d_2<Unit> {
        return CopyToClipboardCoroutine(clipboard, text, completion as Q1.d_2<Any?>)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val current = step
        // Step 1 means the body already ran. Any other non-zero step is a resume before invoke.
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            N1.C_2.T(result)
            return Unit
        }
        N1.C_2.T(result)
        val data = ClipData.newPlainText("inbox", text)
        // The clip is set right after step moves to 1. No suspension follows, so Unit is returned
        // directly.
        step = 1
        (clipboard as u0.h_2).a.a.setPrimaryClip(data)
        return Unit
    }

}
