/*
 * Builds the main screen: a scaffold whose bottom bar has a tab for capture, each place and
 * settings, over a navigation host that starts on capture. While the screen is shown it runs two
 * coroutines, one from ObserveCapturesSuspend and one that drains the view model's events through
 * CollectFlowSuspend, plus a lifecycle effect from EffectCallback that gets both permission flags.
 * The note counts feed the tab labels, and the current route decides which tab is selected.
 */
@file:JvmName("Support")

package support

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.inbox.ui.CollectFlowSuspend
import app.inbox.ui.DraftViewModel
import app.inbox.ui.EffectCallback
import app.inbox.ui.MixedLambda
import app.inbox.ui.ObserveCapturesSuspend
import app.inbox.ui.ScreenLambda
import app.inbox.ui.ScreenOpenAction
import com.lanvitor.inbox.R
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import navigation.NavigationHelper

/**
 * These aliases name the transition lambda types, so the casts in NavHost stay short.
 */
private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

/** The main screen: the routes, and a tab for each place with the number of notes in it. */
@Composable
fun MainScreen(viewModel: DraftViewModel, modifier: Modifier) {
    // The controller is remembered, so its back stack survives recomposition.
    val navController = rememberNavController()
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Each new counts value recomposes the screen and updates the tab labels.
    val counts by viewModel.counts.collectAsState()
    // Null until the host sets its graph; then no tab is selected.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // Keyed on the view model, so both jobs start once and are cancelled when the screen leaves
    // composition or the view model changes.
    LaunchedEffect(viewModel) {
        launch(block = ObserveCapturesSuspend(viewModel, context, viewModel.settings))
        // produceIn turns the events flow into a channel owned by this effect's scope, so the
        // channel closes with the effect.
        launch(block = CollectFlowSuspend(viewModel.events.produceIn(this), navController, viewModel))
    }
    // Runs again when the lifecycle owner changes; the callback's own result supplies the dispose
    // step.
    DisposableEffect(owner) {
        EffectCallback(owner, context, viewModel.notificationsAllowed, viewModel.exactAlarmsAllowed, 0)
            .invoke(this) as DisposableEffectResult
    }
    Scaffold(
        modifier = modifier,
        bottomBar = {
            NavigationBar {
                // The capture tab always passes 0, so its label never shows a count.
                Tab(route == "capture", R.string.tab_capture, Icons.Filled.Edit, 0) {
                    NavigationHelper.navigateToTab(navController, "capture")
                }
                // With three inbox notes, the label reads the tab name followed by " (3)".
                Tab(route == "inbox", R.string.tab_inbox, Icons.AutoMirrored.Filled.List, counts.inbox, ScreenOpenAction(1, navController))
                Tab(route == "reminders", R.string.tab_reminders, Icons.Filled.Notifications, counts.reminders, ScreenOpenAction(0, navController))
                Tab(route == "archive", R.string.tab_archive, Icons.Filled.Done, counts.archive, ScreenOpenAction(2, navController))
                Tab(route == "settings", R.string.tab_settings, Icons.Filled.Settings, 0, ScreenOpenAction(3, navController))
            }
        },
    ) { padding ->
        @Suppress("UNCHECKED_CAST")
        NavHost(
            navController = navController,
            startDestination = "capture",
            modifier = Modifier.padding(padding),
            enterTransition = MixedLambda(0) as Enter,
            exitTransition = MixedLambda(1) as Exit,
            popEnterTransition = MixedLambda(2) as Enter,
            popExitTransition = MixedLambda(3) as Exit,
            builder = ScreenLambda(0, viewModel, navController) as NavGraphBuilder.() -> Unit,
        )
    }
}

@Composable
private fun RowScope.Tab(selected: Boolean, label: Int, icon: ImageVector, count: Int, open: () -> Any) {
    NavigationBarItem(
        selected = selected,
        onClick = { open() },
        icon = { Icon(icon, null) },
        label = { Text(if (count > 0) stringResource(label) + " ($count)" else stringResource(label)) },
    )
}
