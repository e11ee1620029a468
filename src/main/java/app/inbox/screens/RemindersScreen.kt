/*
 * Lists the scheduled notes with their reminder times and asks before cancelling one. A cancel tap
 * passes the note to DialogLauncher and sets asking. The dialog's confirm reads the view model's
 * selectedReminder, cancels the alarm, then clears the reminder in the repository. The permission
 * launcher goes to FileActions, which ActionHandler receives.
 */
package app.inbox.screens

import android.text.format.DateUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.inbox.ui.ActionHandler
import app.inbox.ui.ComposableSlot
import app.inbox.ui.DialogLauncher
import app.inbox.ui.DraftViewModel
import app.inbox.ui.EffectAction
import app.inbox.ui.FileActions
import app.inbox.ui.MixedLambda
import app.inbox.ui.StateRestorer
import com.lanvitor.inbox.R
import kotlinx.coroutines.launch

/** The scheduled notes, soonest first; cancelling one, after asking, puts it back in the inbox. */
@Suppress("UNCHECKED_CAST")
@Composable
fun RemindersScreen(viewModel: DraftViewModel, modifier: Modifier?) {
    val drafts by viewModel.reminders.collectAsState()
    val context = LocalContext.current
    // Holds Any?, but only the value true opens the dialog; remember keeps it across
    // recompositions, not across activity recreation.
    val asking = remember { mutableStateOf<Any?>(false) }
    // Its grant result goes to StateRestorer with notificationsAllowed.
    val permission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        StateRestorer(0, viewModel.notificationsAllowed) as (Boolean) -> Unit,
    )
    Column((modifier ?: Modifier).fillMaxSize()) {
        Text(
            stringResource(R.string.reminders_title),
            Modifier.padding(16.dp).semantics(properties = MixedLambda(6) as SemanticsPropertyReceiver.() -> Unit),
            style = MaterialTheme.typography.headlineMedium,
        )
        ActionHandler(viewModel, FileActions(permission, 0), Modifier, 0, 0).invoke(currentComposer, 0)
        EffectAction(0, 0, viewModel, PaddingValues(horizontal = 16.dp)).invoke(currentComposer, 0)
        LazyColumn {
            items(drafts, key = { it.id }) { draft ->
                val at = DateUtils.formatDateTime(context, draft.reminderAtMillis ?: 0L, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
                Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(draft.text, style = MaterialTheme.typography.bodyLarge)
                        Text(at, style = MaterialTheme.typography.bodySmall)
                    }
                    // DialogLauncher(2) gets the note before the flag opens the dialog. The
                    // confirm button acts on whatever selectedReminder holds when it is pressed.
                    TextButton(onClick = {
                        DialogLauncher(2, viewModel, draft).invoke()
                        asking.value = true
                    }) { Text(stringResource(R.string.reminder_cancel)) }
                }
            }
        }
    }
    if (asking.value == true) {
        // The same close action serves both a tap outside the dialog and the confirm button, so
        // both paths end the same way.
        val close = DialogLauncher(3, viewModel, asking)
        AlertDialog(
            onDismissRequest = { close.invoke() },
            title = { Text(stringResource(R.string.reminder_cancel_question)) },
            confirmButton = {
                TextButton(onClick = {
                    val id = viewModel.selectedReminder.value
                    if (id != null) {
                        // If selectedReminder is still null, confirming only closes the dialog.
                        // Otherwise the alarm is cancelled at once. cancel looks the broadcast up
                        // without creating one and returns when none is set.
                        viewModel.alarms.cancel(id)
                        // The repository change runs in viewModelScope, so it completes even if
                        // this screen leaves composition; the dialog closes without waiting for
                        // it.
                        viewModel.viewModelScope.launch { viewModel.repository.cancelReminder(id) }
                    }
                    close.invoke()
                }) { Text(stringResource(R.string.reminder_cancel)) }
            },
            dismissButton = { ComposableSlot(0, viewModel, asking).invoke(currentComposer, 0) },
        )
    }
}
