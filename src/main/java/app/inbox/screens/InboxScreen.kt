/*
 * Lists the inbox notes from the view model's eagerly shared flow. Each row is a ComposableAction
 * given the note, a DialogLauncher around a navigation action, and a ClickAction that joins the
 * clipboard copier with the copied event. Until the repository first emits, only the title shows.
 */
package app.inbox.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.inbox.ui.ClickAction
import app.inbox.ui.ComposableAction
import app.inbox.ui.DelegatingAction
import app.inbox.ui.DialogLauncher
import app.inbox.ui.DraftViewModel
import app.inbox.ui.MixedLambda
import app.inbox.ui.NavigateAction
import app.inbox.ui.ScreenLambda
import com.lanvitor.inbox.R

/** The inbox: its notes, newest first; a tap opens one, the icon copies its text. */
@Suppress("UNCHECKED_CAST")
@Composable
fun InboxScreen(viewModel: DraftViewModel, navController: NavController) {
    val drafts by viewModel.inbox.collectAsState()
    // Built from a remembered coroutine scope and the current clipboard; it is rebuilt on every
    // recomposition.
    val copyText = ScreenLambda(1, rememberCoroutineScope(), LocalClipboard.current)
    LazyColumn {
        item {
            Text(
                stringResource(R.string.tab_inbox),
                Modifier.padding(16.dp).semantics(properties = MixedLambda(10) as SemanticsPropertyReceiver.() -> Unit),
                style = MaterialTheme.typography.headlineMedium,
            )
        }
        // Keys are note ids, so rows keep their state when the list reorders; LazyColumn throws if
        // two notes share an id.
        items(drafts, key = { it.id }) { draft ->
            val copied = DelegatingAction(0, viewModel, DraftViewModel::class.java, "copied", "copied()V", 0, 0)
            // Invoked by hand with the current composer.
            ComposableAction(
                draft,
                DialogLauncher(NavigateAction(1, navController), draft),
                ClickAction(copyText, draft, copied, 0),
                0,
            ).invoke(currentComposer, 0)
        }
    }
}
