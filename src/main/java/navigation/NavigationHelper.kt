/*
 * Switches between the bottom-bar tabs with shared navigation options.
 */
package navigation

import androidx.navigation.NavController
import app.inbox.ui.NavigateAction
import app.inbox.ui.ScreenLambda

object NavigationHelper {
    /** Opens a tab without animation: back to the start, one copy on top, each tab's state kept. */
    fun navigateToTab(navController: NavController, route: String) {
        // The options block runs first, applying NavigateAction and ScreenLambda to the builder
        // before this route opens.
        navController.navigate(route) {
            NavigateAction(0, navController)(this)
            ScreenLambda(4, navController.graph, navController)(this)
        }
    }
}
