/*
 * Builds a no-argument navigation action. Kinds 0 to 3 switch tabs, 4 and 6 pop the back stack,
 * and 5 opens stats. Any other kind returns a new NavInflater instead of Unit.
 */
package app.inbox.ui

import androidx.navigation.NavController
import androidx.navigation.NavInflater
import navigation.NavigationHelper

internal inline fun ScreenOpenAction(kind: Int, navController: NavController): () -> Any {
    return block@{
        when (kind) {
            0 -> NavigationHelper.navigateToTab(navController, "reminders")
            1 -> NavigationHelper.navigateToTab(navController, "inbox")
            2 -> NavigationHelper.navigateToTab(navController, "archive")
            3 -> NavigationHelper.navigateToTab(navController, "settings")
            4 -> navController.popBackStack()
            5 -> navController.navigate("stats")
            6 -> navController.popBackStack()
            else -> return@block NavInflater(navController.context, navController.navigatorProvider)
        }
        // Every kind except the else branch yields Unit, so popBackStack's Boolean result is
        // dropped.
        Unit
    }
}
