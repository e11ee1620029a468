package com.lanvitor.inbox.data

import domain.CaptureCounts
import domain.CaptureDraft
import domain.CaptureSource
import domain.CaptureSorter
import domain.ScheduleResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Every status change reads the row, checks its current source, and writes a changed copy; a row
 * in the wrong source is left as it is.
 */
class CaptureRepository(private val dao: CaptureDao) {
    suspend fun insert(draft: CaptureDraft) {
        dao.insert(draft.toEntity().copy(id = 0))
    }

    /**
     * Each emission from the DAO is turned into domain drafts and then sorted by the given
     * function.
     */
    private fun observe(
        source: CaptureSource,
        sort: (List<CaptureDraft>) -> List<CaptureDraft>
    ): Flow<List<CaptureDraft>> =
        dao.observe(source.name).map { rows -> sort(rows.map{it.toDomain()}) }

    fun observeInbox(): Flow<List<CaptureDraft>> = observe(CaptureSource.INBOX, CaptureSorter::sortInbox)

    fun observeReminders() = observe(CaptureSource.SCHEDULED, CaptureSorter::sortReminders)

    fun observeArchive() = observe(CaptureSource.ARCHIVE, CaptureSorter::sortArchive)

    /**
     * combine emits nothing until all three lists have emitted at least once, then emits again
     * whenever any of them changes.
     */
    fun observeCounts(): Flow<CaptureCounts> = combine(
        observeInbox(),
        observeReminders(),
        observeArchive()
    ) { inbox, reminders, archive -> CaptureCounts(inbox.size, reminders.size, archive.size) }

    fun observeCreatedAt() = dao.observeCreatedAt()

    suspend fun markProcessed(id: Long, processedAt: Long) {
        // Only an INBOX capture moves to ARCHIVE; a missing id or any other source does nothing.
        dao.get(id)?.toDomain()?.takeIf{it.source==CaptureSource.INBOX}?.copy(
            source = CaptureSource.ARCHIVE,
            processedAtMillis = processedAt
        )?.let { dao.update(it.toEntity()) }
    }

    suspend fun clearArchive() {
        dao.deletePlace("ARCHIVE")
    }

    suspend fun schedule(id: Long, remindAt: Long, now: Long): ScheduleResult {
        // An unknown id returns Ignored before the time is checked.
        val capture=dao.get(id)?.toDomain() ?: return ScheduleResult.Ignored
        // A time that is not in the future gives Skipped, whatever the source (remindAt 1000, now
        // 1000 gives Skipped); a future time on a non-INBOX capture gives Ignored.
        val updated=capture.takeIf{remindAt>now && it.source==CaptureSource.INBOX}?.copy(
            source=CaptureSource.SCHEDULED,
            processedAtMillis=null,
            reminderAtMillis=remindAt,
            notifiedAtMillis=null
        ) ?: return if(remindAt<=now) ScheduleResult.Skipped else ScheduleResult.Ignored
        dao.update(updated.toEntity())
        return ScheduleResult.Success(updated)
    }

    suspend fun pendingReminders() = dao.list("SCHEDULED").map { it.toDomain() }

    /**
     * Returns the archived draft, or null when the id is missing or the capture is not SCHEDULED.
     */
    suspend fun fire(id: Long, archivedAt: Long) = dao.get(id)?.toDomain()
        ?.takeIf{it.source==CaptureSource.SCHEDULED}
        ?.copy(source=CaptureSource.ARCHIVE, notifiedAtMillis=archivedAt)
        ?.also { dao.update(it.toEntity()) }

    /**
     * notifiedAtMillis is kept as it is; only the source and the reminder time are reset.
     */
    suspend fun cancelReminder(id: Long) {
        dao.get(id)?.toDomain()?.takeIf{it.source==CaptureSource.SCHEDULED}
            ?.copy(source=CaptureSource.INBOX, reminderAtMillis=null)
            ?.let { dao.update(it.toEntity()) }
    }
}
