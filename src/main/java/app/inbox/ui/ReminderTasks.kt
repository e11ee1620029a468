/*
 * Two coroutine bodies that set and clear the view model's selectedReminder.
 */
package app.inbox.ui

import kotlinx.coroutines.CoroutineScope

/** Chooses the reminder whose cancelling the reminders screen asks about. */
internal class SetReminderTask(
    private val viewModel: DraftViewModel,
    private val captureId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // emit on a StateFlow never suspends; emitting the same id twice in a row does not notify
        // collectors again.
        viewModel.selectedReminder.emit(captureId)
    }
}

/** Forgets the chosen reminder, once its dialog closes. */
internal class ClearReminderTask(
    private val viewModel: DraftViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedReminder.emit(null)
    }
}
