/*
 * Declares the editor's text-input contract and the helpers around it. InputMethodHost reaches the
 * system input method manager for one view. ChoreographerExecutor defers work to the next frame.
 * TextInputBatch holds the latest value and layout under a lock, and sends the selection and
 * composition to the manager when update runs.
 */
package app.input

import android.content.Context
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import app.layout.EditCallback
import java.util.concurrent.Executor

/** What an editor asks of the platform's text input. */
interface TextInputService {
    fun startInput(value: TextFieldValue, imeAction: ImeAction, onImeAction: (ImeAction) -> Unit, onKeyEvent: (KeyEvent) -> Boolean)
    fun showSoftInput()
    fun hideSoftInput()
    fun updateCursorRect(rect: Rect)
    fun stopInput()
    fun updateState(
        value: TextFieldValue,
        inputMode: TextInputMode,
        imeOptions: ImeOptions,
        editCallback: EditCallback,
        cursorRect: Rect,
        composingRect: Rect,
    )
    fun restartInput()
    fun updateSelectionState(oldValue: TextFieldValue?, newValue: TextFieldValue)
}

/** The editor's session with the input method. */
interface InputSession

/** How the editor maps its text for input. */
interface TextInputMode

/** What the frame callback does with the keyboard. */
enum class TextInputCommand { StartInput, StopInput, ShowKeyboard, HideKeyboard }

/** An input connection as the service follows it. */
class SessionRef(var value: TextFieldValue, val token: Int) {
    /**
     * New sessions start active and not batching.
     */
    var active = true
    var batching = false
}

/** The view that takes text input and the system's input method manager for it. */
class InputMethodHost(val view: View) {
    /**
     * Looked up once, on first use; a null service makes the cast throw.
     */
    val inputMethodManager: InputMethodManager by lazy {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun showKeyboard() {
        // Flag 0 asks for the keyboard with no extra flags.
        inputMethodManager.showSoftInput(view, 0)
    }

    fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Runs each task on the next frame. */
class ChoreographerExecutor(private val choreographer: Choreographer) : Executor {
    override fun execute(command: Runnable) {
        // Each task gets its own frame callback and runs on the choreographer's thread at the next
        // frame.
        choreographer.postFrameCallback { command.run() }
    }
}

/** The editor's latest layout, kept under [lock] until it is sent to the input method. */
class TextInputBatch(val inputSession: InputSession, val host: InputMethodHost) {
    /**
     * Callers synchronize on lock themselves; update does not take it.
     */
    val lock = Any()
    var value: TextFieldValue? = null
    var inputMode: TextInputMode? = null
    var imeOptions: ImeOptions? = null
    /**
     * Starts as EditCallback.DEFAULT, so it is never null.
     */
    var editCallback: EditCallback = EditCallback.DEFAULT
    var cursorRect: Rect? = null
    var composingRect: Rect? = null

    /** An update was asked for and not sent yet. */
    var pending = false

    /** Every change is to be sent. */
    var dirty = false

    /** Sends the latest value's selection and composition to the input method. */
    fun update() {
        // Nothing is sent before a value is set, and pending then stays as it was.
        val value = value ?: return
        host.inputMethodManager.updateSelection(
            host.view,
            value.selection.start,
            value.selection.end,
            value.composition?.start ?: -1,
            value.composition?.end ?: -1,
        )
        pending = false
    }
}
