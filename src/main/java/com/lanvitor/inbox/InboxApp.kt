package com.lanvitor.inbox

import android.app.Application
import com.lanvitor.inbox.data.CaptureRepository
import com.lanvitor.inbox.data.InboxDatabase

/** The application: holds the one database and what the screens and receivers share. */
class InboxApp : Application() {
    val repository by lazy { CaptureRepository(InboxDatabase.create(this).captureDao()) }
}
