/*
 * Builds and posts the notification for a fired reminder on a high-importance channel, and picks
 * its lock-screen visibility from the stored setting.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.lanvitor.inbox.R
import domain.CaptureDraft
import settings.SettingsStore

private const val CHANNEL = "reminders"

/** Posts the reminder for [draft]; its text shows on the lock screen only when the setting says so. */
fun postReminderNotification(context: Context, settings: SettingsStore, draft: CaptureDraft) {
    // Creating a channel that already exists only refreshes its name, so doing it on every post is
    // harmless and makes sure the channel exists before notify.
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(
        NotificationChannel(CHANNEL, context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_HIGH),
    )
    val notification = Notification.Builder(context, CHANNEL)
        .setSmallIcon(android.R.drawable.ic_popup_reminder)
        .setContentTitle(context.getString(R.string.reminder_title))
        .setContentText(draft.text)
        .setVisibility(if (settings.lockScreenText.value) Notification.VISIBILITY_PUBLIC else Notification.VISIBILITY_PRIVATE)
        .setAutoCancel(true)
        .build()
    // The note id, cut to an Int, is the notification id, so a second post for note 42 replaces
    // its earlier notification.
    manager.notify(draft.id.toInt(), notification)
}
