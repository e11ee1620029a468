/*
 * Builds the settings page from two labelled sections. The input section toggles haptics and
 * opening the keyboard. The reminders section has the lock-screen text toggle, three shortcuts
 * into the system settings, and status lines for notifications and exact alarms. Each toggle gets
 * its current value and a PreferenceToggle numbered 0, 1 or 2; each shortcut gets a
 * SettingsLauncher numbered the same way.
 */
package app.inbox.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.inbox.ui.DraftViewModel
import app.inbox.ui.LabelledAction
import app.inbox.ui.MixedLambda
import app.inbox.ui.PreferenceToggle
import app.inbox.ui.SettingsLauncher
import app.inbox.ui.ToggleAction
import com.lanvitor.inbox.R

/** The three switches, the permission states, and the ways into the system's settings. */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
@Composable
fun SettingsScreen(viewModel: DraftViewModel, modifier: Modifier?) {
    val context = LocalContext.current
    val settings = viewModel.settings
    // Collected here, so a changed setting recomposes the page and the toggles show the new value.
    val haptic = settings.haptic.collectAsState().value
    val openKeyboard = settings.openKeyboard.collectAsState().value
    val lockScreenText = settings.lockScreenText.collectAsState().value
    // Maps a permission flag to the on or off string for the status lines.
    val status = { allowed: Boolean -> context.getString(if (allowed) R.string.status_on else R.string.status_off) }
    // Both sections are plain composable lambdas, passed to LabelledAction together with the
    // section title and its lines.
    val input: @Composable () -> Unit = {
        ToggleAction(stringResource(R.string.settings_haptic), haptic, PreferenceToggle(viewModel, 0), 0).invoke(currentComposer, 0)
        ToggleAction(stringResource(R.string.settings_open_keyboard), openKeyboard, PreferenceToggle(viewModel, 1), 0).invoke(currentComposer, 0)
    }
    val reminders: @Composable () -> Unit = {
        ToggleAction(stringResource(R.string.settings_lock_screen_text), lockScreenText, PreferenceToggle(viewModel, 2), 0).invoke(currentComposer, 0)
        TextButton(onClick = { SettingsLauncher(context, 0).invoke() }) { Text(stringResource(R.string.settings_notifications)) }
        TextButton(onClick = { SettingsLauncher(context, 1).invoke() }) { Text(stringResource(R.string.settings_exact_alarms)) }
        TextButton(onClick = { SettingsLauncher(context, 2).invoke() }) { Text(stringResource(R.string.settings_system)) }
    }
    // verticalScroll comes before padding, so the padding sits inside the scrolled content and
    // scrolls with it.
    Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(
            stringResource(R.string.settings_title),
            Modifier.semantics(properties = MixedLambda(8) as SemanticsPropertyReceiver.() -> Unit),
            style = MaterialTheme.typography.headlineMedium,
        )
        // The input section has no status lines, hence the empty list.
        LabelledAction(stringResource(R.string.settings_input), emptyList<String>(), "", Modifier, input as Function2<Any?, Any?, Any?>, 0)
            .invoke(currentComposer, 0)
        // Reading the view model's MutableState values during composition makes these lines
        // recompose when those flags change.
        val lines = listOf(
            context.getString(R.string.status_notifications, status(viewModel.notificationsAllowed.value)),
            context.getString(R.string.status_exact_alarms, status(viewModel.exactAlarmsAllowed.value)),
        )
        LabelledAction(stringResource(R.string.settings_reminders), lines, "", Modifier, reminders as Function2<Any?, Any?, Any?>, 0)
            .invoke(currentComposer, 0)
    }
}
