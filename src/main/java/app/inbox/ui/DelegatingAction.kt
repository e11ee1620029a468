/*
 * Acts as a bound function reference whose invoke does not call the named method but branches on
 * kind over the bound receiver. The first six constructor values go to FunctionReferenceImpl
 * unchanged; kind is kept for invoke.
 */
package app.inbox.ui

import android.view.View
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import kotlin.jvm.internal.FunctionReferenceImpl

class DelegatingAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        // Kind 0 emits Copied, 6 enables content capture, and 7 clears the view's focus.
        when(kind) {
            // The result of tryEmit is discarded and invoke goes on to return Unit.
            0 -> (receiver as DraftViewModel).events.tryEmit(ScreenEvent.Copied)
            6 -> {
                val view = receiver as View
                // Set before the session is read.
                view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
                val session = view.contentCaptureSession
                // Kind 6 alone returns its own value: the wrapped session, or null when the view
                // has none.
                return if (session == null) null else ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
            }

            7 -> {
                val view = receiver as View
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                } else if (view.hasFocus()) {
                    val focused = view.findFocus()
                    focused?.clearFocus()
                    view.clearFocus()
                }
            }
        }
        // Kinds other than 0, 6 and 7 do nothing and also reach here.
        return Unit
    }

}
