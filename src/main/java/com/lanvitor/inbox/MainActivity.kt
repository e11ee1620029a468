/*
 * Starts the app's single activity and puts the main screen inside the Material theme.
 */
package com.lanvitor.inbox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.inbox.ui.ActionCompose
import app.inbox.ui.DraftViewModel
import app.inbox.ui.ViewModelFactory

/** The launcher activity: the main screen over the one view model. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider ties the view model to this activity, so it outlives a configuration change
        // and text typed before a recreation stays; the factory hands it the application's shared
        // objects.
        val viewModel = ViewModelProvider(this, ViewModelFactory(application as InboxApp))[DraftViewModel::class.java]
        setContent {
            MaterialTheme { ActionCompose(viewModel, Modifier, 0, 0).invoke(currentComposer, 0) }
        }
    }
}
