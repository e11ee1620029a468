package app.inbox.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import navigation.NavigationHelper

/**
 * Kinds 0 to 3 open tabs and 5 opens stats; only the last branch returns a NavInflater, all others
 * return Unit.
 */
internal inline fun ScreenOpenAction(kind: Int, navController: NavController): () -> Any {
    return block@{
        when (kind) {
            0 -> NavigationHelper.navigateToTab(navController, "reminders")
            1 -> NavigationHelper.navigateToTab(navController, "inbox")
            2 -> NavigationHelper.navigateToTab(navController, "archive")
            3 -> NavigationHelper.navigateToTab(navController, "settings")
            4 -> navController.b()
            5 -> navController.navigate("stats")
            6 -> navController.b()
            7 -> {
                // Cofanie systemowe jest aktywne tylko, gdy na stosie jest więcej niż jeden cel.
                var enabled = false
                if (navController.g) {
                    // Nested graph entries are not counted, so only real destinations decide
                    // whether back is enabled.
                    val entryCount = navController.b.f.count { it.destination !is NavGraph }
                    if (entryCount > 1) {
                        enabled = true
                    }
                }
                // Written on every call, so a stale enabled state falls back to false.
                navController.f.isEnabled = enabled
            }
            else -> return@block NavInflater(navController.context, navController.navigatorProvider)
        }
        Unit
    }
}
