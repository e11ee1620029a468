/*
 * Tests the repository of the running InboxApp under Robolectric as it moves notes between inbox,
 * reminders and archive. The insert helper adds drafts and reads the inbox back to learn each
 * stored id, so tests name notes by their text. Each test then checks where notes land, their
 * order, and which calls refuse or do nothing.
 */
package com.lanvitor.inbox.data

import androidx.test.core.app.ApplicationProvider
import com.lanvitor.inbox.InboxApp
import domain.CaptureCounts
import domain.CaptureDraft
import domain.CaptureSource
import domain.ScheduleResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureRepositoryTest {
    private val repository = ApplicationProvider.getApplicationContext<InboxApp>().repository

    /**
     * Every draft carries id 99, yet the stored notes get distinct ids, so the given id is not
     * kept.
     */
    private fun note(text: String, createdAt: Long) =
        CaptureDraft(99, text, createdAt, CaptureSource.INBOX, null, null, null)

    /** Inserts the notes and returns their ids by text. */
    private suspend fun insert(vararg notes: Pair<String, Long>): Map<String, Long> {
        notes.forEach { (text, at) -> repository.insert(note(text, at)) }
        // Texts must be unique within a test, because associate keeps only the last id for a
        // repeated text.
        return repository.observeInbox().first().associate { it.text to it.id }
    }

    @Test
    fun insertedNotesStandInTheInboxNewestFirst() = runBlocking {
        // The notes are inserted out of time order, so the check proves the inbox sorts by created
        // time, newest first.
        insert("old" to 1_000L, "new" to 3_000L, "mid" to 2_000L)
        val inbox = repository.observeInbox().first()
        assertEquals(listOf("new", "mid", "old"), inbox.map { it.text })
        // Three distinct ids, even though every draft carried 99.
        assertEquals(3, inbox.map { it.id }.toSet().size)
        assertTrue(repository.observeReminders().first().isEmpty())
        assertTrue(repository.observeArchive().first().isEmpty())
    }

    @Test
    fun markProcessedMovesOnlyThatNoteToTheArchive() = runBlocking {
        val ids = insert("a" to 1L, "b" to 2L)
        repository.markProcessed(ids.getValue("a"), 500L)
        assertEquals(listOf("b"), repository.observeInbox().first().map { it.text })
        val archived = repository.observeArchive().first().single()
        assertEquals(ids.getValue("a") to 500L, archived.id to archived.processedAtMillis)
        // Marking an archived note again keeps its first time, 500, not 900.
        repository.markProcessed(ids.getValue("a"), 900L)
        assertEquals(500L, repository.observeArchive().first().single().processedAtMillis)
        repository.markProcessed(ids.getValue("b"), 700L)
        // The archive lists b, processed at 700, before a, processed at 500.
        assertEquals(listOf("b", "a"), repository.observeArchive().first().map { it.text })
    }

    @Test
    fun scheduleMovesAFutureReminderAndRefusesPastOrMissing() = runBlocking {
        val ids = insert("late" to 1L, "soon" to 2L)
        // Arguments are id, reminder time and current time; 9_000 is after 1_000, so the call
        // succeeds and returns the moved note.
        val result = repository.schedule(ids.getValue("late"), 9_000L, 1_000L)
        assertEquals(9_000L, (result as ScheduleResult.Success).capture.reminderAtMillis)
        // A reminder time equal to the current time counts as not in the future and is skipped.
        assertEquals(ScheduleResult.Skipped, repository.schedule(ids.getValue("soon"), 1_000L, 1_000L))
        // late already has a reminder, so a second schedule is ignored even for a future time; an
        // unknown id is ignored too.
        assertEquals(ScheduleResult.Ignored, repository.schedule(ids.getValue("late"), 8_000L, 1_000L))
        assertEquals(ScheduleResult.Ignored, repository.schedule(12345L, 9_000L, 1_000L))
        repository.schedule(ids.getValue("soon"), 5_000L, 1_000L)
        // Reminders list the earliest first: soon at 5_000 before late at 9_000.
        assertEquals(listOf("soon", "late"), repository.observeReminders().first().map { it.text })
        assertEquals(listOf(5_000L, 9_000L), repository.pendingReminders().mapNotNull { it.reminderAtMillis }.sorted())
        // Both scheduled notes have left the inbox.
        assertTrue(repository.observeInbox().first().isEmpty())
    }

    @Test
    fun fireArchivesOnlyAScheduledNote() = runBlocking {
        val ids = insert("x" to 1L, "y" to 2L)
        repository.schedule(ids.getValue("x"), 9_000L, 1_000L)
        // Firing moves the scheduled note to the archive and stamps it with the firing time.
        val fired = repository.fire(ids.getValue("x"), 9_100L)
        assertEquals(CaptureSource.ARCHIVE to 9_100L, fired!!.source to fired.notifiedAtMillis)
        // Firing the same note again, or a note that was never scheduled, returns null and changes
        // nothing.
        assertNull(repository.fire(ids.getValue("x"), 9_200L))
        assertNull(repository.fire(ids.getValue("y"), 9_200L))
        assertEquals(listOf("x"), repository.observeArchive().first().map { it.text })
        assertTrue(repository.pendingReminders().isEmpty())
    }

    @Test
    fun cancelReminderReturnsTheNoteToTheInbox() = runBlocking {
        val ids = insert("x" to 1L)
        repository.schedule(ids.getValue("x"), 9_000L, 1_000L)
        // Cancelling sends the note back to the inbox and clears its reminder time.
        repository.cancelReminder(ids.getValue("x"))
        val back = repository.observeInbox().first().single()
        assertEquals(CaptureSource.INBOX, back.source)
        assertNull(back.reminderAtMillis)
        assertTrue(repository.observeReminders().first().isEmpty())
    }

    @Test
    fun clearArchiveLeavesTheOtherPlaces() = runBlocking {
        val ids = insert("a" to 1L, "b" to 2L, "c" to 3L)
        repository.markProcessed(ids.getValue("a"), 10L)
        repository.schedule(ids.getValue("b"), 9_000L, 1_000L)
        // One note is in each place; the third count is the archive, the only count clearArchive
        // drops to 0.
        assertEquals(CaptureCounts(1, 1, 1), repository.observeCounts().first())
        repository.clearArchive()
        assertEquals(CaptureCounts(1, 1, 0), repository.observeCounts().first())
        // Created times remain only for stored notes, so a's time is gone with the archive and c's
        // 3 and b's 2 remain.
        assertEquals(listOf(3L, 2L), repository.observeCreatedAt().first().sortedDescending())
    }
}
