/*
 * Tests PlatformTextInput against a View attached to a Robolectric activity. A shadow input method
 * manager records every selection sent to it. The keyboard test shows that show, hide and stop
 * take effect only after the main looper runs the next frame. The selection test shows that a
 * selection reaches the input method once and is not sent again while it stays the same.
 */
package app.input

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An input method manager that keeps the selections it is sent. */
@Implements(InputMethodManager::class)
class RecordingInputMethodManager : ShadowInputMethodManager() {
    /**
     * Each entry holds selStart, selEnd, candidatesStart, candidatesEnd, in that order.
     */
    val selections = mutableListOf<List<Int>>()

    @Implementation
    fun updateSelection(view: View, selStart: Int, selEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        selections += listOf(selStart, selEnd, candidatesStart, candidatesEnd)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingInputMethodManager::class])
class PlatformTextInputTest {
    /**
     * setup() takes the activity through create, start and resume before the view is attached.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Setting the view as the content view attaches it to the activity's window.
     */
    private val view = View(activity).also { activity.setContentView(it) }
    private val input = PlatformTextInput(view, object : InputSession {})
    /**
     * Shadow.extract returns the recording shadow behind the activity's manager, so the tests can
     * read its selections and keyboard state.
     */
    private val ime = Shadow.extract<RecordingInputMethodManager>(activity.getSystemService(InputMethodManager::class.java))

    /**
     * Moving the main looper 20 ms ahead runs the work posted for the next frame.
     */
    private fun nextFrame() = ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)

    @Test
    fun theKeyboardShowsAndHidesOnTheNextFrame() {
        input.showSoftInput()
        // The keyboard is still hidden right after the call, which shows the request waits for the
        // posted frame.
        assertFalse(ime.isSoftInputVisible)
        nextFrame()
        assertTrue(ime.isSoftInputVisible)
        input.hideSoftInput()
        nextFrame()
        assertFalse(ime.isSoftInputVisible)
        input.showSoftInput()
        nextFrame()
        // Stopping input after the keyboard is shown must also hide it once the frame runs.
        input.stopInput()
        nextFrame()
        assertFalse(ime.isSoftInputVisible)
    }

    @Test
    fun aMovedSelectionIsSentToTheInputMethod() {
        val value = TextFieldValue("milk", TextRange(1, 3))
        // With no composition range, the candidate positions are sent as -1; the second, identical
        // call below sends nothing, so repeats are skipped.
        input.updateSelectionState(value, value)
        assertEquals(listOf(listOf(1, 3, -1, -1)), ime.selections)
        input.updateSelectionState(value, value)
        assertEquals(1, ime.selections.size)
    }
}
