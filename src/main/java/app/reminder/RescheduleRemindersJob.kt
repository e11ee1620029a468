/*
 * Re-arms reminders after a broadcast: it reads the pending reminders, hands them to the alarm
 * scheduler, logs any failure and always finishes the receiver's pending result.
 */
package app.reminder

import android.content.BroadcastReceiver
import android.util.Log
import com.lanvitor.inbox.InboxApp

/** Re-arms every pending reminder. */
suspend fun rescheduleRemindersJob(app: InboxApp, result: BroadcastReceiver.PendingResult) {
    try {
        app.alarms.reschedule(app.repository.pendingReminders())
    } catch (e: Exception) {
        Log.e("Inbox", "reschedule failed", e)
    } finally {
        result.finish()
    }
}
