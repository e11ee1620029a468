package app.inbox.ui

import android.content.Context
import collectors.CollectingLambda
import kotlinx.coroutines.CoroutineScope
import settings.SettingsStore

internal class ObserveCapturesSuspend(
    private val viewModel: DraftViewModel,
    private val context: Context,
    private val store: SettingsStore,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = CollectingLambda(4, context, store)

        // The events never complete, so this suspends until the scope ends; each goes to
        // CollectingLambda kind 4.
        viewModel.events.collect(collector)
    }
}
