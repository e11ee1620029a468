/*
 * Describes a note and its place, the number of notes per place, and the outcomes of scheduling a
 * reminder.
 */
package domain

/** A note as the app handles it; [source] says where it stands. */
data class CaptureDraft(
    val id: Long,
    val text: String,
    val createdAtMillis: Long,
    val source: CaptureSource,
    val processedAtMillis: Long?,
    val reminderAtMillis: Long?,
    val notifiedAtMillis: Long?,
)

/** Where a note stands; stored by name in the captures table. */
enum class CaptureSource { INBOX, SCHEDULED, ARCHIVE }

/** How many notes stand in each place. */
data class CaptureCounts(val inbox: Int, val reminders: Int, val archive: Int)

/** What scheduling a reminder did. */
sealed interface ScheduleResult {
    /**
     * Carries the note as it stands after scheduling.
     */
    data class Success(val capture: CaptureDraft) : ScheduleResult
    data object Skipped : ScheduleResult
    data object Ignored : ScheduleResult
}
