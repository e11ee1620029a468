/*
 * Coroutine body that marks the capture with captureId as processed, stamped with the view model's
 * now().
 */
package app.inbox.ui

import kotlinx.coroutines.CoroutineScope

internal class MarkProcessedSuspend(
    private val viewModel: DraftViewModel,
    private val captureId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.markProcessed(captureId, viewModel.now())
    }
}
