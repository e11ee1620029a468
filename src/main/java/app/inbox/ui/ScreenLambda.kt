/*
 * Packs the navigation host's setup and several of its callbacks into one one-argument function
 * selected by kind, with first and second holding whatever each kind needs. Kind 0 registers the
 * seven routes, wrapping each screen in a composable lambda instance. Other kinds copy text to the
 * clipboard, export capture statistics as CSV, set navigation options, or return disposable
 * effects that finish transitions or attach a lifecycle owner. The default kind releases a Mutex.
 */
package app.inbox.ui

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.Clipboard
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.inbox.core.bucketCounts
import app.inbox.stats.StatsPeriod
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * A route's content as the NavHost takes it. An unchecked generic cast, because a checked cast to
 * a function type tests the arity, and the runtime's lambdas count as two-argument functions.
 */
@Suppress("UNCHECKED_CAST")
private fun Any.asRoute(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = uncheckedCast()

/**
 * Because generics are erased, this cast is not checked here, and a wrong target type fails only
 * later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T

class ScreenLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Note the order: the owner goes into first and the controller into second, which is how kind
     * 6 reads them.
     */
    constructor(navController: NavHostController, owner: LifecycleOwner) : this(6, owner, navController)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val navHost = p1 as NavGraphBuilder
                val vm = first as DraftViewModel

                // Each route's content closes over the same DraftViewModel, so all screens share
                // one instance.
                navHost.composable(
                    route = "capture",
                    content = composableLambdaInstance(850382632, true, ComposableLambda(vm, 0)).asRoute(),
                )

                val navController = second as NavHostController

                // Routes built with NavScreenLambda also receive the controller, while
                // ComposableLambda routes receive only the view model.
                navHost.composable(
                    route = "inbox",
                    content = composableLambdaInstance(
                        140612127,
                        true,
                        NavScreenLambda(vm, navController, 0),
                    ).asRoute(),
                )

                // The id path segment is declared as a Long argument of this route.
                navHost.composable(
                    route = "process/{id}",
                    arguments = listOf(navArgument("id") { type = NavType.LongType }),
                    content = composableLambdaInstance(
                        788839584,
                        true,
                        NavScreenLambda(vm, navController, 1),
                    ).asRoute(),
                )

                navHost.composable(
                    route = "reminders",
                    content = composableLambdaInstance(1437067041, true, ComposableLambda(vm, 1)).asRoute(),
                )

                navHost.composable(
                    route = "archive",
                    content = composableLambdaInstance(
                        2085294498,
                        true,
                        NavScreenLambda(vm, navController, 2),
                    ).asRoute(),
                )

                navHost.composable(
                    route = "stats",
                    content = composableLambdaInstance(
                        -1561445341,
                        true,
                        NavScreenLambda(vm, navController, 3),
                    ).asRoute(),
                )

                navHost.composable(
                    route = "settings",
                    content = composableLambdaInstance(-913217884, true, ComposableLambda(vm, 2)).asRoute(),
                )
                return Unit
            }

            // The copy runs in a coroutine launched in the scope held in first, using the
            // clipboard held in second.
            1 -> {
                val text = p1 as String
                val clipboard = second as Clipboard
                (first as CoroutineScope).launch(block = CopyToClipboardCoroutine(clipboard, text, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            // Exports the capture counts per period as CSV to the chosen document.
            2 -> {
                // A null Uri writes nothing.
                val targetUri = p1 as Uri?
                if (targetUri != null) {
                    val contentResolver = (second as Context).contentResolver
                    val vm = first as DraftViewModel
                    // Stats that are not loaded yet (null) also skip the export. An empty list
                    // still exports the header row alone.
                    val timestamps = vm.stats.timestamps.value
                    if (timestamps != null) {
                        val zone = ZoneId.systemDefault()
                        val today = LocalDate.now(zone)
                        // The header row starts with the U+FEFF byte order mark, and its four
                        // columns match the four fields appended for each bucket.
                        var csv = "\uFEFFпериод,начало,конец,количество\n"

                        if (!timestamps.isEmpty()) {
                            val dates = timestamps.map {
                                Instant.ofEpochMilli(it).atZone(zone).toLocalDate()
                            }
                            val earliestDate = dates.min()
                            val rawLatest = dates.max()
                            // The range always reaches at least today, so buckets run up to now
                            // even when the last capture is older; a capture dated in the future
                            // extends the range further.
                            val latestDate = if (rawLatest >= today) rawLatest else today

                            val sb = StringBuilder("\uFEFFпериод,начало,конец,количество\n")

                            // Rows are grouped by period in StatsPeriod order, and each row holds
                            // the period label followed by the bucket's start, end and count.
                            for (period in StatsPeriod.entries) {
                                val items = bucketCounts(timestamps, period, earliestDate, latestDate, zone, false)
                                for (item in items) {
                                    val labelPrefix = when (period) {
                                        StatsPeriod.Day -> "день"
                                        StatsPeriod.Week -> "неделя"
                                        StatsPeriod.Month -> "месяц"
                                    }
                                    sb.append("$labelPrefix,${item.start},${item.end},${item.count}\n")
                                }
                            }
                            csv = sb.toString()
                        }

                        // Writing the CSV is handed to a coroutine in the view model's scope
                        // rather than done inside this callback.
                        vm.viewModelScope.launch(
                            block = ExportNotesSuspend(vm, contentResolver, targetUri, csv),
                        )
                    }
                }
                return Unit
            }

            // Pops up to the start destination unless the target's hierarchy holds the current destination's parent.
            4 -> {
                val options = p1 as NavOptionsBuilder
                options.anim { enter = 0; exit = 0 }
                val destination = first as NavDestination
                // Only a graph target can pop the back stack; a plain destination gets just the
                // animation setting.
                if (destination is NavGraph) {
                    val navController = second as NavHostController
                    // The hierarchy runs from the target graph up through its parents. If the
                    // current destination's parent is found there, nothing is popped. A null
                    // current destination never matches, so it leads to the pop.
                    for (node in destination.hierarchy) {
                        if (node == navController.currentDestination?.parent) {
                            return Unit
                        }
                    }
                    // Otherwise the stack is popped down to and including the start destination,
                    // so the target replaces those entries.
                    options.popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                }
                return Unit
            }

            // Nothing happens when the effect starts. On disposal, every back-stack entry in the
            // state's current list is reported to the navigator as having finished its transition.
            5 -> {
                p1 as DisposableEffectScope?
                val state = first as State<*>
                val navigator = second as ComposeNavigator
                return object : DisposableEffectResult {
                    override fun dispose() {
                        (state.value as List<*>).forEach { navigator.onTransitionComplete(it as NavBackStackEntry) }
                    }
                }
            }

            // The owner is attached when the effect starts, and disposal does nothing, so the
            // owner stays set after the effect leaves composition.
            6 -> {
                p1 as DisposableEffectScope?
                val navController = second as NavHostController
                val activeOwner = first as LifecycleOwner
                navController.setLifecycleOwner(activeOwner)
                return object : DisposableEffectResult {
                    override fun dispose() {}
                }
            }

            else -> {
                // This completion callback unlocks the Mutex held in first whether or not a
                // Throwable arrived, so a failed or cancelled job still releases it. Unlocking a
                // Mutex that is not locked throws.
                p1 as Throwable?
                (first as Mutex).unlock(null)
                return Unit
            }
        }
    }
}
