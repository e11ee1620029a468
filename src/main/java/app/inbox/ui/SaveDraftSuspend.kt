/*
 * Inserts a draft through the repository. On failure it may restore the draft's text into saved
 * state, and it always emits SaveFailed.
 */
package app.inbox.ui

import domain.CaptureDraft
import kotlinx.coroutines.CoroutineScope

internal class SaveDraftSuspend(
    private val viewModel: DraftViewModel,
    private val draft: CaptureDraft,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.insert(draft)
        } catch (e: Exception) {
            // Szkic wraca tylko wtedy, gdy pole tekstowe jest nadal puste.
            if (viewModel.draftState.text.value.isBlank()) {
                viewModel.savedState.save(draft.text, "draft")
            }
            viewModel.events.emit(
                ScreenEvent.SaveFailed,
            )
        }
    }
}
