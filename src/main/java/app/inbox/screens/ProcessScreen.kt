/*
 * Shows one inbox note, chosen by id, with a done button and a reminder action. The notification
 * permission launcher and the time picker are set up first. Both are handed, with the context, to
 * a ClickAction2 that ScheduledAction receives.
 */
package app.inbox.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inbox.ui.CardContent
import app.inbox.ui.ClickAction2
import app.inbox.ui.DialogLauncher
import app.inbox.ui.DraftViewModel
import app.inbox.ui.ScheduledAction
import app.inbox.ui.SelectionHandler
import app.inbox.ui.StateRestorer
import com.lanvitor.inbox.R

/**
 * One inbox note: mark it processed, or pick a time to be reminded of it (after the notification
 * permission is asked for, when it is missing). Both go back to the list.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProcessScreen(viewModel: DraftViewModel, id: Long, onBack: () -> Any) {
    // The inbox starts as an empty list and drops a note once it is processed or scheduled. So
    // before the first load, or after the note leaves, this returns and nothing is drawn.
    val draft = viewModel.inbox.collectAsState().value.firstOrNull { it.id == id } ?: return
    val context = LocalContext.current
    // Registered during composition, so the launcher exists before any click; its result goes to
    // StateRestorer along with notificationsAllowed.
    val permission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        StateRestorer(0, viewModel.notificationsAllowed) as (Boolean) -> Unit,
    )
    val pick = DialogLauncher(0, context, SelectionHandler(viewModel, draft, onBack, 0))
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Card(Modifier.fillMaxWidth()) { CardContent(draft, context, viewModel).invoke(this, currentComposer, 0) }
        Button(onClick = ClickAction2(2, viewModel, draft, onBack), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.process_done))
        }
        // now() calls System.currentTimeMillis through the view model's function value, so the
        // time is read afresh on each recomposition.
        ScheduledAction(viewModel, viewModel.now(), ClickAction2(3, context, pick, permission), Modifier, 0, 0)
            .invoke(currentComposer, 0)
    }
}
