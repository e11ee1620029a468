/*
 * Schedules note reminders as alarm broadcasts, with each note id mapped to one broadcast
 * PendingIntent. reschedule replaces that intent and cancel removes it.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import domain.CaptureDraft

/** Sets, finds and cancels the alarm of each note's reminder; the alarm wakes [ReminderReceiver]. */
class AlarmScheduler(private val context: Context) {
    /**
     * Looked up on each access; null when the service is unavailable.
     */
    val alarmManager: AlarmManager? get() = context.getSystemService(AlarmManager::class.java)

    /** The broadcast for note [id]; with [create] false, null unless one is already set. */
    fun reminderIntent(id: Long, create: Boolean): PendingIntent? = PendingIntent.getBroadcast(
        context,
        id.toInt(),
        Intent(context, ReminderReceiver::class.java).putExtra(ReminderReceiver.EXTRA_ID, id),
        PendingIntent.FLAG_IMMUTABLE or if (create) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_NO_CREATE,
    )

    /** Sets an alarm for each draft at its reminder time: exact where allowed, else inexact. */
    fun reschedule(drafts: List<CaptureDraft>) {
        val alarmManager = alarmManager ?: return
        for (draft in drafts) {
            // Drafts without a reminder time are skipped.
            val at = draft.reminderAtMillis ?: continue
            val intent = reminderIntent(draft.id, true) ?: continue
            try {
                // Exact alarms throw SecurityException when the app lacks that permission; the
                // same time is then set inexactly.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, intent)
            } catch (e: SecurityException) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, intent)
            }
        }
    }

    fun cancel(id: Long) {
        // FLAG_NO_CREATE gives null when no alarm was set, and then nothing happens.
        val intent = reminderIntent(id, false) ?: return
        alarmManager?.cancel(intent)
        // Cancelling the PendingIntent itself means a later lookup for this id finds none.
        intent.cancel()
    }
}
