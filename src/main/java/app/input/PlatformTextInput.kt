/*
 * Connects a text field to the platform input method. Requests to start, stop, show or hide input
 * are queued as commands and run together in one frame callback. Editor state passed to
 * updateState is staged in a shared batch under its lock. updateSelectionState reports changes
 * back: it stores the latest value, hands it to each live session, and then either reports the new
 * selection or restarts input. startInput installs the IME action and key callbacks, stopInput
 * resets them, and the stored cursor rectangle is what the view scrolls into view.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.input

import android.graphics.Rect
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.collection.CommandQueue
import androidx.compose.ui.geometry.Rect as CursorRect
import app.layout.EditCallback
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.toExtractedText
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

internal class PlatformTextInput(
    private val view: View,
    inputSession: InputSession
) : TextInputService {

    private val host = InputMethodHost(view)
    private val choreographer = ChoreographerExecutor(Choreographer.getInstance())
    /**
     * Holds the frame callback already handed to the choreographer; while it is non-null, new
     * commands only join the queue.
     */
    private var pendingUpdate: Runnable? = null

    private val commandQueue = CommandQueue(arrayOfNulls<TextInputCommand>(16))
    private var started = false
    private var value: TextFieldValue = TextFieldValue("", TextRange.Zero)
    /**
     * Weak references, so a collected session is skipped rather than kept alive; cleared entries
     * are never removed from the list.
     */
    private val sessions = mutableListOf<WeakReference<SessionRef>>()
    private var imeAction: ImeAction = ImeAction.Default
    private var onImeAction: (ImeAction) -> Unit = {}
    private var onKeyEvent: (KeyEvent) -> Boolean = { false }
    private var cursorRect: Rect? = null

    /**
     * Created on first access without synchronization, so it must only be touched from one thread.
     */
    val baseInputConnection by lazy(LazyThreadSafetyMode.NONE) { BaseInputConnection(view, false) }
    private val batch = TextInputBatch(inputSession, host)

    override fun startInput(
        value: TextFieldValue,
        imeAction: ImeAction,
        onImeAction: (ImeAction) -> Unit,
        onKeyEvent: (KeyEvent) -> Boolean
    ) {
        started = true
        this.value = value
        this.imeAction = imeAction
        this.onImeAction = onImeAction
        this.onKeyEvent = onKeyEvent
        sendInputCommand(TextInputCommand.StartInput)
    }

    override fun showSoftInput() {
        sendInputCommand(TextInputCommand.ShowKeyboard)
    }

    override fun hideSoftInput() {
        sendInputCommand(TextInputCommand.HideKeyboard)
    }

    override fun updateCursorRect(rect: CursorRect) {
        // Float bounds are rounded to whole pixels, e.g. a left of 10.4 becomes 10 and a right of
        // 20.5 becomes 21.
        cursorRect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
        // Scrolls right away only while no session is registered; otherwise the rectangle is used
        // when a ShowKeyboard command runs.
        if (sessions.isEmpty()) {
            cursorRect?.let { view.requestRectangleOnScreen(android.graphics.Rect(it)) }
        }
    }

    override fun stopInput() {
        // Callbacks are swapped for no-ops, so IME actions or key events arriving after stopping
        // do nothing.
        started = false
        this.onImeAction = {}
        this.onKeyEvent = { false }
        cursorRect = null
        sendInputCommand(TextInputCommand.StopInput)
    }

    override fun updateState(
        value: TextFieldValue,
        inputMode: TextInputMode,
        imeOptions: ImeOptions,
        editCallback: EditCallback,
        cursorRect: CursorRect,
        composingRect: CursorRect
    ) {
        synchronized(batch.lock) {
            batch.value = value
            batch.inputMode = inputMode
            batch.imeOptions = imeOptions
            batch.editCallback = editCallback
            batch.cursorRect = cursorRect
            batch.composingRect = composingRect
            // The batch is pushed only when it is pending or dirty; otherwise the fields are just
            // staged for a later push.
            if (batch.pending || batch.dirty) {
                batch.update()
            }
        }
    }

    override fun restartInput() {
        sendInputCommand(TextInputCommand.StartInput)
    }

    override fun updateSelectionState(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue
    ) {
        // Compared against the previous stored value before it is overwritten; e.g. a cursor
        // moving from 2..2 to 3..3 counts as changed.
        val selectionChanged = !(value.selection == newValue.selection && value.composition == newValue.composition)
        this.value = newValue
        for (ref in sessions) {
            ref.get()?.let { it.value = newValue }
        }
        // Staged fields are reset under the same lock that updateState uses, so the two never
        // interleave.
        synchronized(batch.lock) {
            batch.value = null
            batch.inputMode = null
            batch.imeOptions = null
            batch.editCallback = EditCallback.DEFAULT
            batch.cursorRect = null
            batch.composingRect = null
        }
        if (oldValue == newValue) {
            // Same value but a different selection than the last one stored: only the selection is
            // reported, with the composition of the value just stored, or -1 when there is none.
            if (selectionChanged) {
                host.inputMethodManager.updateSelection(
                    host.view,
                    newValue.selection.start,
                    newValue.selection.end,
                    value.composition?.start ?: -1,
                    value.composition?.end ?: -1
                )
                return
            }
        } else {
            // Text changed, or only the composition changed: the IME has to restart.
            if (oldValue != null && (oldValue.annotatedString.text != newValue.annotatedString.text ||
                    oldValue.selection == newValue.selection && oldValue.composition != newValue.composition)
            ) {
                host.inputMethodManager.restartInput(host.view)
                return
            }
            // Reached when only the selection differs or oldValue is null; collected sessions and
            // inactive ones are skipped.
            for (i in sessions.indices) {
                val session = sessions[i].get() ?: continue
                val state = this.value
                if (session.active) {
                    session.value = state
                    // Extracted text goes only to sessions in batch mode; the selection update
                    // below goes to every active session.
                    if (session.batching) {
                        host.inputMethodManager.updateExtractedText(
                            host.view,
                            session.token,
                            session.value.toExtractedText()
                        )
                    }
                    host.inputMethodManager.updateSelection(
                        host.view,
                        state.selection.start,
                        state.selection.end,
                        state.composition?.start ?: -1,
                        state.composition?.end ?: -1
                    )
                }
            }
        }
    }

    /** Queues the command and schedules one frame callback to handle the queue, if none is pending. */
    fun sendInputCommand(command: TextInputCommand) {
        commandQueue.add(command)
        if (pendingUpdate == null) {
            val runnable = Runnable {
                // Cleared first, so a command sent while this runs schedules a fresh callback
                // instead of sitting in the queue unnoticed.
                pendingUpdate = null
                // Snapshot, then clear, so each queued command runs once and in the order it was
                // sent.
                val commands = commandQueue.toList()
                commandQueue.clear()
                for (queued in commands) {
                    when (queued) {
                        TextInputCommand.StartInput -> host.showKeyboard()
                        TextInputCommand.ShowKeyboard -> {
                            host.showKeyboard()
                            cursorRect?.let { view.requestRectangleOnScreen(android.graphics.Rect(it)) }
                        }
                        TextInputCommand.HideKeyboard -> host.hideKeyboard()
                        TextInputCommand.StopInput -> {
                            host.hideKeyboard()
                            host.inputMethodManager.restartInput(host.view)
                        }
                    }
                }
            }
            choreographer.execute(runnable)
            pendingUpdate = runnable
        }
    }
}
