package app.inbox.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Any kind other than 0 expects a Long id and opens process/{id}.
 */
internal inline fun NavigateAction(kind: Int, controller: NavController): (Any?) -> Unit {
    return { argument ->
        when (kind) {
        // Tab navigation pops to the start destination, keeps one top entry and restores each
        // tab's saved state.
        0 -> {
            val `$this$navigate` = argument as NavOptionsBuilder
            `$this$navigate`.popUpTo(controller.graph.findStartDestination().id) {
                saveState = true
            }
            `$this$navigate`.launchSingleTop = true
            `$this$navigate`.restoreState = true
        }
        else -> controller.navigate("process/${argument as Long}")
        }
    }
}
