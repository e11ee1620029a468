/*
 * Owns the app-wide repository, alarm scheduler and settings store; each is built on first use and
 * then shared, which is why receivers and activities cast applicationContext to this class.
 */
package com.lanvitor.inbox

import android.app.Application
import app.reminder.AlarmScheduler
import com.lanvitor.inbox.data.CaptureRepository
import com.lanvitor.inbox.data.InboxDatabase
import settings.SettingsStore

/** The application: holds the one database and what the screens and receivers share. */
class InboxApp : Application() {
    val repository by lazy { CaptureRepository(InboxDatabase.create(this).captureDao()) }
    val alarms by lazy { AlarmScheduler(this) }
    val settings by lazy { SettingsStore(this) }
}
