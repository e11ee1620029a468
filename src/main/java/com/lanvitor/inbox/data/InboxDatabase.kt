/*
 * Defines the Room database that stores capture rows and builds it as the file inbox.db, with
 * captureDao as the way to read and write them.
 */
package com.lanvitor.inbox.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [CaptureEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class InboxDatabase : RoomDatabase() {

    abstract fun captureDao(): CaptureDao

    companion object {
        fun create(context: Context): InboxDatabase {
            // Write-ahead logging lets reads proceed while a write is in progress.
            return Room.databaseBuilder(
                context,
                InboxDatabase::class.java,
                "inbox.db",
            )
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .build()
        }
    }
}
