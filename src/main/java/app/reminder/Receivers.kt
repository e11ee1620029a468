/*
 * Receives a reminder's alarm and the boot broadcast and hands each to a coroutine on one shared
 * background scope, so database and alarm work runs off the main thread. goAsync keeps each
 * broadcast open after onReceive returns; the launched job gets that pending result and must
 * finish it.
 */
package app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanvitor.inbox.InboxApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Outlives onReceive; each job finishes its broadcast itself. */
private val receiverScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** A reminder's alarm: archives the note and posts its notification. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as InboxApp
        // A missing extra gives -1, which is passed on unchanged.
        val id = intent.getLongExtra(EXTRA_ID, -1L)
        val result = goAsync()
        receiverScope.launch { fireReminderJob(app, id, result) }
    }

    companion object {
        const val EXTRA_ID = "id"
    }
}

/** After a reboot, sets every pending reminder's alarm again. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns here, before goAsync, so no broadcast is left open.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val app = context.applicationContext as InboxApp
        val result = goAsync()
        receiverScope.launch { rescheduleRemindersJob(app, result) }
    }
}
