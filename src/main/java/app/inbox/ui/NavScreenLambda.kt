/*
 * Picks a screen by kind and composes it with the composer it is handed, so a nav graph can use
 * one class for several routes.
 */
package app.inbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.inbox.screens.InboxScreen
import app.inbox.screens.ProcessScreen

/**
 * The routes that need the nav controller: kind 0 is the inbox, 1 a note (process/{id}), 2 the
 * archive and any other value the stats.
 */
class NavScreenLambda(
    val viewModel: DraftViewModel,
    val navController: NavHostController,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only the second and third arguments are read; an argument of the wrong type throws
        // ClassCastException.
        val entry = p2 as NavBackStackEntry
        val composer = p3 as Composer
        val screen: @Composable () -> Unit = when (kind) {
            0 -> { { InboxScreen(viewModel, navController) } }
            // arguments!! throws when the entry has no arguments; getLong returns 0 when id is
            // missing.
            1 -> { { ProcessScreen(viewModel, entry.arguments!!.getLong("id"), ScreenOpenAction(6, navController)) } }
            2 -> { { ActionHandler(viewModel, ScreenOpenAction(5, navController), Modifier, 0, 1).invoke(currentComposer, 0) } }
            else -> { { StatsScreen(viewModel, { ScreenOpenAction(4, navController)() }) } }
        }
        // Called with the composer it received, so the screen composes inside the caller's
        // composition.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
