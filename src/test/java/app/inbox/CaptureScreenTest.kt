/*
 * Checks the capture tab and the inbox list in the running activity: trimming and clearing on
 * save, the draft kept across recreation, blank input, a failed save, list order, copying and
 * opening a note, and the haptic and keyboard settings.
 */
package app.inbox

import android.content.ClipboardManager
import android.database.sqlite.SQLiteDatabase
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanvitor.inbox.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CaptureScreenTest {
    @get:Rule
    val rule: MainRule = createAndroidComposeRule<MainActivity>()

    /**
     * Reads the text of the one editable field; it fails when the screen has none or more than
     * one.
     */
    private fun field() = rule.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    private fun inbox() = runBlocking { app.repository.observeInbox().first().map { it.text } }

    @Test
    fun savingTrimsTheTextAndClearsTheField() {
        rule.save("  milk  ")
        // Spaces around the text are dropped on save.
        rule.eventually { inbox() == listOf("milk") }
        assertEquals("", field())
    }

    @Test
    fun theDraftSurvivesRecreation() {
        rule.onNode(hasSetTextAction()).performTextInput("half a thought")
        // Recreating the activity keeps the view model, so the typed text must come back
        // unchanged.
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        assertEquals("half a thought", field())
    }

    @Test
    fun blankTextSavesNothing() {
        rule.save("   ")
        // Three spaces count as blank, so no note is stored.
        assertTrue(inbox().isEmpty())
    }

    @Test
    fun aFailedSavePutsTheDraftBackAndSaysSo() {
        SQLiteDatabase.openDatabase(app.getDatabasePath("inbox.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // The trigger aborts every insert into captures, so the save fails in the database.
            it.execSQL("CREATE TRIGGER full BEFORE INSERT ON captures BEGIN SELECT RAISE(ABORT, 'full'); END")
        }
        rule.save("bread")
        rule.waitForIdle()
        // The draft is back in the field, the toast reports the failure, and nothing was stored.
        rule.onNodeWithText("bread").assertExists()
        assertEquals("Не удалось сохранить заметку", ShadowToast.getTextOfLatestToast())
        assertTrue(inbox().isEmpty())
    }

    @Test
    fun theInboxListsNotesNewestFirstCopiesAndATapOpensTheNote() {
        insert("old", 1_000L)
        insert("new", 2_000L)
        rule.tap("Входящие")
        // Reads a node's top edge; a smaller value sits higher on the screen.
        val top = { text: String -> rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("new") < top("old"))
        // Index 1 is the second row's copy button, which belongs to the older note under
        // newest-first order.
        rule.onAllNodesWithContentDescription("Копировать")[1].performClick()
        rule.eventually { ShadowToast.getTextOfLatestToast() == "Текст скопирован" }
        assertEquals("old", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        rule.onNodeWithText("old").performClick()
        rule.waitForIdle()
        // Opening the note shows its processed button.
        rule.onNodeWithText("Обработано").assertExists()
        rule.onNodeWithText("old").assertExists()
    }

    @Test
    fun hapticFeedbackFollowsTheSetting() {
        val content = rule.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The shadow of the first view under the activity's content records haptic calls.
        val view = shadowOf(content.getChildAt(0))
        app.settings.setFlag("haptic", false, app.settings.haptic as MutableStateFlow<Boolean>)
        rule.save("quiet")
        // -1 means no haptic feedback was performed while the setting was off.
        assertEquals(-1, view.lastHapticFeedbackPerformed())
        app.settings.setFlag("haptic", true, app.settings.haptic as MutableStateFlow<Boolean>)
        rule.save("loud")
        assertEquals(HapticFeedbackConstants.CONFIRM, view.lastHapticFeedbackPerformed())
    }

    @Test
    fun theKeyboardOpensOnlyWhenTheSettingSaysSo() {
        rule.onNode(hasSetTextAction()).assertIsFocused()
        app.settings.setFlag("open_keyboard", false, app.settings.openKeyboard as MutableStateFlow<Boolean>)
        // Leaving and coming back to the capture tab shows the field again, so the changed setting
        // can take effect.
        rule.tap("Входящие")
        rule.tap("Запись")
        rule.onNode(hasSetTextAction()).assertIsNotFocused()
    }
}
