/*
 * Holds the small composables of the screens: the inbox card, the two permission prompts, the
 * scheduling row, a settings switch and a titled settings group. The two prompts share the private
 * Prompt row and are drawn only while their view model flag reads false; everything else takes its
 * state and callbacks from the caller and keeps none of its own.
 */
@file:JvmName("ExtensionHelper")

package screens

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.inbox.ui.DraftViewModel
import app.inbox.ui.MixedLambda
import app.inbox.ui.SettingsLauncher
import app.inbox.ui.TextBoxContent
import com.lanvitor.inbox.R
import domain.CaptureDraft

/** A note in the inbox list: a tap opens it, the icon copies its text. */
@Composable
fun DraftCard(draft: CaptureDraft, onOpen: () -> Unit, onCopy: () -> Unit) {
    // The whole card opens the note on tap; the copy icon handles its own click, so tapping it
    // copies without opening.
    Card(onClick = onOpen, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets the text fill the row and wrap, keeping the icon at the end.
            Text(draft.text, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            IconButton(onClick = onCopy) {
                TextBoxContent(Icons.Filled.Share, stringResource(R.string.copy), 24f).invoke(currentComposer, 0)
            }
        }
    }
}

/** Asks for the notification permission while it is missing. */
@Composable
fun ReminderPanel(viewModel: DraftViewModel, onAllow: () -> Unit, modifier: Modifier) {
    // Nothing is drawn while the flag reads true.
    if (!viewModel.notificationsAllowed.value) {
        Prompt(stringResource(R.string.notifications_off), onAllow, modifier.padding(horizontal = 16.dp))
    }
}

/** Asks for exact alarms while they are refused. */
@Composable
fun ReminderBox(viewModel: DraftViewModel, padding: PaddingValues) {
    if (!viewModel.exactAlarmsAllowed.value) {
        // LocalContext can be read only during composition, so it is captured here for the click
        // lambda below.
        val context = LocalContext.current
        // A SettingsLauncher of kind 1 is built and run on each click.
        Prompt(stringResource(R.string.exact_alarms_off), { SettingsLauncher(context, 1).invoke() }, Modifier.padding(padding))
    }
}

@Composable
private fun Prompt(text: String, onAllow: () -> Unit, modifier: Modifier) {
    // The text takes the remaining width and the button sits at the end; both prompts use this
    // layout.
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f))
        Button(onClick = onAllow) { Text(stringResource(R.string.allow)) }
    }
}

/** The time now and the button that starts picking a reminder time. */
@Composable
fun ScheduleRow(viewModel: DraftViewModel, now: Long, onPick: () -> Unit, modifier: Modifier) {
    // Only the time of day of now is shown, in the device's format, and it is passed into the
    // process_now string.
    val time = DateUtils.formatDateTime(LocalContext.current, now, DateUtils.FORMAT_SHOW_TIME)
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.process_now, time), Modifier.weight(1f))
        Button(onClick = onPick) { Text(stringResource(R.string.process_remind)) }
    }
}

/** A setting that is on or off. */
@Composable
fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        // The switch shows only checked; it moves only when onChange leads the caller to pass the
        // new value back.
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** A titled group of settings, with status lines under the title and a note under the content. */
@Suppress("UNCHECKED_CAST")
@Composable
fun OptionSection(title: String, items: List<String>, note: String, modifier: Modifier, content: @Composable () -> Unit) {
    // spacedBy puts 4dp between the title, each status line, the content and the note.
    Column(modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            title,
            Modifier.semantics(properties = MixedLambda(9) as SemanticsPropertyReceiver.() -> Unit),
            style = MaterialTheme.typography.titleMedium,
        )
        // An empty items list adds no status lines.
        items.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
        content()
        // An empty note adds nothing under the content.
        if (note.isNotEmpty()) Text(note, style = MaterialTheme.typography.bodySmall)
    }
}
