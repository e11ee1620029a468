/*
 * Shows the capture form: a title, a text field bound to the draft kept in the saved state, and a
 * save button. The button's click is a ClickAction2 given the view model, the view and the haptic
 * setting. When the open-keyboard setting is on, an effect focuses the field and raises the
 * keyboard.
 */
package app.inbox.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.inbox.ui.ClickAction2
import app.inbox.ui.DraftViewModel
import app.inbox.ui.MixedLambda
import app.inbox.ui.save
import com.lanvitor.inbox.R

/** Jot a note: the text is kept as a draft until it is saved into the inbox. */
@Suppress("UNCHECKED_CAST")
@Composable
fun CaptureScreen(viewModel: DraftViewModel, modifier: Modifier?) {
    // Typing writes through savedState under the key draft, which is the key this flow reads, so
    // each keystroke comes back here as the new text.
    val text by viewModel.draftState.text.collectAsState()
    val haptic = viewModel.settings.haptic.collectAsState()
    val openKeyboard by viewModel.settings.openKeyboard.collectAsState()
    // Remembered so that the requester attached to the field is the same one the effect below asks
    // for focus.
    val focus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    Column(
        (modifier ?: Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            stringResource(R.string.capture_title),
            Modifier.semantics(properties = MixedLambda(5) as SemanticsPropertyReceiver.() -> Unit),
            style = MaterialTheme.typography.headlineMedium,
        )
        OutlinedTextField(
            value = text,
            onValueChange = { viewModel.savedState.save(it, "draft") },
            modifier = Modifier.fillMaxWidth().focusRequester(focus),
            placeholder = { Text(stringResource(R.string.capture_hint)) },
            minLines = 3,
        )
        Button(onClick = ClickAction2(0, viewModel, LocalView.current, haptic), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.capture_save))
        }
    }
    // Keyed on the setting, so it runs on entry and again whenever the setting changes. It runs
    // after the field is composed, so the requester is attached by then. With no keyboard
    // controller, only focus is requested.
    LaunchedEffect(openKeyboard) {
        if (openKeyboard) {
            focus.requestFocus()
            keyboard?.show()
        }
    }
}
