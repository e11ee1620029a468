package app.reminder

import android.content.BroadcastReceiver
import android.util.Log
import app.util.postReminderNotification
import com.lanvitor.inbox.InboxApp

/**
 * Marks the reminder fired and, when that yields a draft, passes it on together with the
 * app's settings.
 */
suspend fun fireReminderJob(app: InboxApp, reminderId: Long, result: BroadcastReceiver.PendingResult) {
    // Errors are only logged, and finish() always runs, so the broadcast is released.
    try {
        // Fired at the current wall-clock time, in milliseconds.
        val draft = app.repository.fire(reminderId, System.currentTimeMillis())
        if (draft != null) postReminderNotification(app, app.settings, draft)
    } catch (e: Exception) {
        Log.e("Inbox", "reminder $reminderId failed", e)
    } finally {
        result.finish()
    }
}
