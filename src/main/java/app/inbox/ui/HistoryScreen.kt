/*
 * Shows the archived notes with buttons for stats, export and clearing. Export asks the system for
 * a new text document, then writes every note's text to it from viewModelScope through
 * ExportNotesSuspend. Clearing goes through a confirm dialog driven by the asking flag.
 */
package app.inbox.ui

import android.text.format.DateUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.lanvitor.inbox.R
import kotlinx.coroutines.launch

/** The archive: its notes, their export as text, clearing it after asking, and the stats. */
@Suppress("UNCHECKED_CAST")
@Composable
fun HistoryScreen(viewModel: DraftViewModel, onStats: () -> Unit, modifier: Modifier) {
    // The archive is an empty list until the repository first emits.
    val drafts by viewModel.archive.collectAsState()
    val context = LocalContext.current
    val asking = remember { mutableStateOf<Any?>(false) }
    // The uri is null when the document picker is cancelled, and then nothing is written.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) {
            // Joined when the result arrives, one note per line, so a note with line breaks of its
            // own spans several lines in the file.
            val text = drafts.joinToString("\n") { it.text }
            // viewModelScope keeps the write going if the screen leaves composition.
            viewModel.viewModelScope.launch(block = ExportNotesSuspend(viewModel, context.contentResolver, uri, text))
        }
    }
    Column(modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.archive_title),
            Modifier.padding(16.dp).semantics(properties = MixedLambda(7) as SemanticsPropertyReceiver.() -> Unit),
            style = MaterialTheme.typography.headlineMedium,
        )
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onStats) { Text(stringResource(R.string.stats_open)) }
            // inbox.txt is only the suggested name; the picker may change it.
            OutlinedButton(onClick = { export.launch("inbox.txt") }) { Text(stringResource(R.string.archive_export)) }
            // Opening and closing the dialog both go through StateUpdater, numbered 0 and 1, on
            // the same asking state.
            OutlinedButton(onClick = { StateUpdater(asking, 0).invoke() }) { Text(stringResource(R.string.archive_clear)) }
        }
        LazyColumn {
            items(drafts, key = { it.id }) { draft ->
                val at = draft.notifiedAtMillis ?: draft.processedAtMillis ?: draft.createdAtMillis
                Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(draft.text, style = MaterialTheme.typography.bodyLarge)
                    Text(DateUtils.formatDateTime(context, at, DateUtils.FORMAT_SHOW_DATE), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
    // asking holds Any?, so only the exact value true shows the dialog; remember does not keep it
    // across activity recreation.
    if (asking.value == true) {
        AlertDialog(
            onDismissRequest = { StateUpdater(asking, 1).invoke() },
            title = { Text(stringResource(R.string.archive_clear_question)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.viewModelScope.launch { viewModel.repository.clearArchive() }
                    StateUpdater(asking, 1).invoke()
                }) { Text(stringResource(R.string.archive_clear)) }
            },
            dismissButton = { ComposeWrapper(asking, 0).invoke(currentComposer, 0) },
        )
    }
}
