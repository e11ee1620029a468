/*
 * Tests the screen of one opened note: processing, copying, scheduling a reminder with exact and
 * refused exact alarms, refusing a past time and cancelling a reminder. Each test starts with
 * notification permission granted and the note milk opened from the inbox; date and time are
 * chosen in the platform pickers, and the expected trigger time is computed alongside.
 */
package app.inbox

import android.Manifest
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanvitor.inbox.MainActivity
import domain.CaptureSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** An alarm manager that refuses exact alarms, as Android does without the permission. */
@Implements(AlarmManager::class)
class RefusingAlarmManager : ShadowAlarmManager() {
    /**
     * Every exact alarm request throws, as without the permission, so the test sees what the app
     * does instead.
     */
    @Implementation
    override fun setExactAndAllowWhileIdle(type: Int, triggerAtTime: Long, operation: PendingIntent) {
        throw SecurityException("exact alarms refused")
    }
}

@RunWith(RobolectricTestRunner::class)
class ProcessScreenTest {
    @get:Rule
    val rule: MainRule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use fetches the current shadow.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Reads the per-place counts once per call.
     */
    private fun places() = runBlocking { app.repository.observeCounts().first() }

    @Before
    fun openTheNote() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        insert("milk")
        rule.tap("Входящие")
        rule.onNodeWithText("milk").performClick()
        rule.waitForIdle()
    }

    /** Picks tomorrow, or today when [today], at [hour]:[minute] in the date and time pickers. */
    private fun pick(today: Boolean, hour: Int, minute: Int): Long {
        rule.tap("Напомнить")
        // The calendar starts at now in the default zone; one day is added unless today is set.
        val day = Calendar.getInstance().apply { if (!today) add(Calendar.DAY_OF_MONTH, 1) }
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the date button's click so the time dialog becomes the latest dialog.
        ShadowLooper.idleMainLooper()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(hour, minute)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()
        // Seconds and milliseconds are zeroed to match a picked minute, so pick(false, 9, 30)
        // gives tomorrow at 09:30:00.000 local time.
        return day.apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    }

    @Test
    fun processingMovesTheNoteToTheArchive() {
        rule.tap("Обработано")
        // The note leaves the inbox for the archive, and then the processed button is gone.
        rule.eventually { places().inbox == 0 && places().archive == 1 }
        rule.onNodeWithText("Обработано").assertDoesNotExist()
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        rule.onNodeWithContentDescription("Копировать").performClick()
        rule.waitForIdle()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("milk", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Текст скопирован", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFutureTimeSchedulesAnExactAlarm() {
        val at = pick(today = false, hour = 9, minute = 30)
        rule.eventually { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The single alarm fires at the picked time with an exact window.
        assertEquals(at to ShadowAlarmManager.WINDOW_EXACT, alarm.triggerAtMs to alarm.windowLengthMs)
        val note = runBlocking { app.repository.pendingReminders().single() }
        // The note moves to SCHEDULED with the picked time as its reminder.
        assertEquals(CaptureSource.SCHEDULED to at, note.source to note.reminderAtMillis)
    }

    @Test
    @Config(shadows = [RefusingAlarmManager::class])
    fun refusedExactAlarmsGiveAnInexactOne() {
        val at = pick(today = false, hour = 9, minute = 30)
        rule.eventually { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // With exact alarms refused, one alarm still exists at the same time, with a heuristic
        // window.
        assertEquals(at to ShadowAlarmManager.WINDOW_HEURISTIC, alarm.triggerAtMs to alarm.windowLengthMs)
    }

    @Test
    fun aPastTimeSaysSoAndChangesNothing() {
        // Midnight today is already before now, so the app refuses it.
        pick(today = true, hour = 0, minute = 0)
        assertEquals("Это время уже прошло", ShadowToast.getTextOfLatestToast())
        // The note stays in the inbox, and no reminder or alarm is made.
        assertEquals(1 to 0, places().inbox to places().reminders)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun cancellingAReminderReturnsTheNoteAndRemovesItsAlarm() {
        pick(today = false, hour = 9, minute = 30)
        rule.eventually { alarms.scheduledAlarms.isNotEmpty() }
        rule.tap("Напоминания")
        rule.tap("Отменить напоминание")
        // Cancelling asks for confirmation before anything changes.
        rule.onNodeWithText("Вернуть заметку во входящие?").assertExists()
        // Index 1 is the dialog's confirm button; index 0 is the button that opened the dialog.
        rule.onAllNodes(androidx.compose.ui.test.hasText("Отменить напоминание"))[1].performClick()
        // The note returns to the inbox and its alarm is removed.
        rule.eventually { places().inbox == 1 && places().reminders == 0 }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
