/*
 * Copies text to the system clipboard as plain-text ClipData labelled "inbox", as a two-argument
 * suspend lambda. invoke builds a fresh instance bound to the given continuation and runs its body
 * at once; the body never suspends and returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inbox.ui

import android.content.ClipData
import androidx.compose.ui.platform.Clipboard
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class CopyToClipboardCoroutine(
    val clipboard: Clipboard,
    val text: String,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    /**
     * 0 before the body runs, 1 after it; any other value throws when resumed.
     */
    var step: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CopyToClipboardCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CopyToClipboardCoroutine(clipboard, text, completion as Continuation<Any?>)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val current = step
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val data = ClipData.newPlainText("inbox", text)
        // step is set before the clipboard write, so a later resume only rethrows a failure and
        // returns Unit.
        step = 1
        clipboard.nativeClipboard.setPrimaryClip(data)
        return Unit
    }

}
