/*
 * Writes the text to the uri on Dispatchers.IO through WriteTextSuspend. It then reports the
 * outcome on the view model's events as Exported or ExportFailed.
 */
package app.inbox.ui

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportNotesSuspend(
    private val viewModel: DraftViewModel,
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val writeSuspend = WriteTextSuspend(resolver, uri, text)
        // Write errors come back as false rather than thrown, so the emit below still runs.
        val wrote = withContext(Dispatchers.IO, writeSuspend)
        viewModel.events.emit(if (wrote) ScreenEvent.Exported else ScreenEvent.ExportFailed)
    }
}
