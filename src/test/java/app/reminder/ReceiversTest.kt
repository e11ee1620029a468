/*
 * Sends real broadcasts to BootReceiver and ReminderReceiver under Robolectric. The helpers seed
 * the repository with scheduled notes. deliver sends one broadcast and waits on the receiver's
 * pending result, because the receiver may finish after onReceive returns. The tests then read the
 * alarms AlarmManager holds, the notifications posted and where each note ended up. bootAndFire
 * must deliver boot first, because that step sets the alarm the reminder then fires.
 */
package app.reminder

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvitor.inbox.InboxApp
import domain.CaptureDraft
import domain.CaptureSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = ApplicationProvider.getApplicationContext<InboxApp>()
    /**
     * Robolectric's shadow lists the alarms that were set and can also fire one.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Runs [send], lets the receiver of [kind] take it, and waits until it finishes the broadcast. */
    private fun deliver(kind: Class<out BroadcastReceiver>, send: () -> Unit) {
        send()
        // Idling the main looper delivers the broadcast, so onReceive has run before its pending
        // result is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if no receiver of the given class is registered, or if more than one is.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.single(kind::isInstance)
        // The shadow keeps the pending result the receiver was given for this broadcast; that
        // result's shadow holds a future that completes when the broadcast is finished.
        val result = shadowOf(receiver).originalPendingResult
        // The 5-second limit makes the test fail instead of hanging if the receiver never
        // finishes.
        Shadow.extract<ShadowBroadcastPendingResult>(result).future.get(5, TimeUnit.SECONDS)
    }

    private fun scheduled(vararg notes: Pair<String, Long>): Map<String, Long> = runBlocking {
        // Every note gets created time 1; the inbox is read back to map each text to its stored
        // id, so texts must differ.
        notes.forEach { (text, _) -> app.repository.insert(CaptureDraft(0, text, 1L, CaptureSource.INBOX, null, null, null)) }
        val ids = app.repository.observeInbox().first().associate { it.text to it.id }
        // Passing 1_000 as the current time keeps times such as 5_000 in the future, so schedule
        // accepts them.
        notes.forEach { (text, at) -> app.repository.schedule(ids.getValue(text), at, 1_000L) }
        ids
    }

    private fun bootAndFire(text: String, ids: Map<String, Long>) {
        deliver(BootReceiver::class.java) { app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED)) }
        // An alarm is matched to its note by the "id" long extra on its saved intent, with 0 read
        // when the extra is absent.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getLongExtra("id", 0) == ids[text] }
        deliver(ReminderReceiver::class.java) { alarms.fireAlarm(alarm) }
    }

    @Test
    fun bootSetsOneAlarmPerScheduledNoteAtItsTime() {
        val ids = scheduled("a" to 5_000L, "b" to 7_000L)
        deliver(BootReceiver::class.java) { app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED)) }
        // Maps each alarm's note id to its trigger time; notes a and b at 5_000 and 7_000 must
        // each appear exactly once.
        val set = alarms.scheduledAlarms.associate { shadowOf(it.operation).savedIntent.getLongExtra("id", 0) to it.triggerAtMs }
        assertEquals(mapOf(ids["a"] to 5_000L, ids["b"] to 7_000L), set)
        // Every alarm must be RTC_WAKEUP and allowed while idle, so it wakes the device even in
        // doze.
        assertTrue(alarms.scheduledAlarms.all { it.type == AlarmManager.RTC_WAKEUP && it.isAllowWhileIdle })
    }

    @Test
    fun firedReminderArchivesTheNoteAndHidesItsTextOnTheLockScreen() {
        val ids = scheduled("milk" to 5_000L, "bread" to 6_000L)
        bootAndFire("milk", ids)
        // The notification is posted under the note's id converted to Int.
        val notification = notifications.getNotification(ids.getValue("milk").toInt())
        assertEquals("milk", notification.extras.getString(Notification.EXTRA_TEXT))
        // With default settings the notification is private, so a secure lock screen hides its
        // text.
        assertEquals(Notification.VISIBILITY_PRIVATE, notification.visibility)
        val places = runBlocking { app.repository.observeArchive().first().map { it.text } to app.repository.pendingReminders().map { it.text } }
        // milk moved to the archive and bread is still pending, so firing touched only its own
        // note.
        assertEquals(listOf("milk") to listOf("bread"), places)
    }

    @Test
    fun lockScreenSettingShowsTheText() {
        // Sets the flag through the store's own setFlag; the cast relies on lockScreenText being a
        // MutableStateFlow underneath.
        app.settings.setFlag("lock_screen_text", true, app.settings.lockScreenText as MutableStateFlow<Boolean>)
        val ids = scheduled("milk" to 5_000L)
        bootAndFire("milk", ids)
        assertEquals(Notification.VISIBILITY_PUBLIC, notifications.getNotification(ids.getValue("milk").toInt()).visibility)
    }

    @Test
    fun unknownOrUnscheduledIdDoesNothingAndStillFinishes() {
        runBlocking { app.repository.insert(CaptureDraft(0, "idle", 1L, CaptureSource.INBOX, null, null, null)) }
        val idle = runBlocking { app.repository.observeInbox().first().single().id }
        for (id in listOf(idle, 4242L)) {
            // The !! assumes reminderIntent returns an intent for both ids: one note sits in the
            // inbox with no reminder, and 4242 was never stored.
            deliver(ReminderReceiver::class.java) { app.alarms.reminderIntent(id, true)!!.send() }
        }
        // No notification was posted and the note is still in the inbox, yet deliver returned, so
        // the receiver finished in both cases.
        assertEquals(0, notifications.size())
        assertEquals(listOf("idle"), runBlocking { app.repository.observeInbox().first().map { it.text } })
    }
}
