/*
 * Builds a navigation callback. Kind 0 configures a NavOptionsBuilder to pop to the start
 * destination with state saved, single top and restored state. Other kinds navigate to a process
 * route.
 */
package app.inbox.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

internal inline fun NavigateAction(kind: Int, controller: NavController): (Any?) -> Unit {
    return { argument ->
        when (kind) {
        0 -> {
            val options = argument as NavOptionsBuilder
            options.popUpTo(controller.graph.findStartDestination().id) {
                saveState = true
            }
            options.launchSingleTop = true
            options.restoreState = true
        }
        else -> controller.navigate("process/${argument as Long}")
        }
    }
}
