package app.inbox.ui

import K.Y0
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.inbox.core.bucketCounts
import app.inbox.stats.StatsPeriod
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Kind 6 stores the owner as first and the controller as second, the order its branch reads
     * them in.
     */
    constructor(navController: NavHostController, owner: LifecycleOwner) : this(6, owner, navController)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val navHost = p1 as NavGraphBuilder
                val vm = first as CaptureViewModel

                // Each route's content closes over the same CaptureViewModel, so all screens share
                // one instance.
                navHost.composable(
                    route = "capture",
                    content = composableLambdaInstance(850382632, true, ComposableLambda(vm, 0)),
                )

                val navController = second as NavHostController

                navHost.composable(
                    route = "inbox",
                    content = composableLambdaInstance(
                        140612127,
                        true,
                        NavScreenLambda(vm, navController, 0),
                    ),
                )

                // The id path segment is declared as a navigation argument so it can be read from
                // the back stack entry.
                navHost.composable(
                    route = "process/{id}",
                    arguments = listOf(n1.g_2(n1.h_2(n1.D.b))),
                    content = composableLambdaInstance(
                        788839584,
                        true,
                        NavScreenLambda(vm, navController, 1),
                    ),
                )

                navHost.composable(
                    route = "reminders",
                    content = composableLambdaInstance(1437067041, true, ComposableLambda(vm, 1)),
                )

                navHost.composable(
                    route = "archive",
                    content = composableLambdaInstance(
                        2085294498,
                        true,
                        NavScreenLambda(vm, navController, 2),
                    ),
                )

                navHost.composable(
                    route = "stats",
                    content = composableLambdaInstance(
                        -1561445341,
                        true,
                        NavScreenLambda(vm, navController, 3),
                    ),
                )

                navHost.composable(
                    route = "settings",
                    content = composableLambdaInstance(-913217884, true, ComposableLambda(vm, 2)),
                )
                return Unit
            }

            1 -> {
                val text = p1 as String
                val state = second as u0.f0_2
                (first as CoroutineScope).launch(block = ShareTextTask(state, text, null))
                return Unit
            }

            // Exports the capture counts per period as CSV to the chosen document.
            2 -> {
                val targetUri = p1 as Uri?
                if (targetUri != null) {
                    val contentResolver = (second as Context).contentResolver
                    val vm = first as CaptureViewModel
                    @Suppress("UNCHECKED_CAST")
                    val datesList = (vm.stats.timestamps as n2.O_2).value as List<Long>?
                    if (datesList != null) {
                        val zone = ZoneId.systemDefault()
                        val today = LocalDate.now(zone)
                        // The header starts with a U+FEFF byte order mark. An empty timestamp list
                        // exports this header row alone.
                        var csv = "\uFEFFпериод,начало,конец,количество\n"

                        if (!datesList.isEmpty()) {
                            val dateList = datesList.map {
                                Instant.ofEpochMilli(it).atZone(zone).toLocalDate()
                            }
                            val earliestDate = dateList.min()
                            val rawLatest = dateList.max()
                            // The range is stretched to today, so buckets run up to today even
                            // when the newest capture is older.
                            val latestDate = if (rawLatest >= today) rawLatest else today

                            val sb = StringBuilder("\uFEFFпериод,начало,конец,количество\n")

                            // Rows go out grouped by period, in StatsPeriod entry order.
                            for (period in StatsPeriod.entries) {
                                val items = bucketCounts(datesList, period, earliestDate, latestDate, zone, false)
                                for (item in items) {
                                    val labelPrefix = when (period.ordinal) {
                                        0 -> "день"
                                        1 -> "неделя"
                                        2 -> "месяц"
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    sb.append("$labelPrefix,${item.start},${item.end},${item.count}\n")
                                }
                            }
                            csv = sb.toString()
                        }

                        // The write runs in the view model scope, so it is tied to the view model
                        // rather than to the screen.
                        vm.viewModelScope.launch(
                            block = CsvExportTask(vm, contentResolver, targetUri, csv, null),
                        )
                    }
                }
                return Unit
            }

            3 -> {
                p1 as Throwable?
                (first as l2.d_2).f.removeCallbacks(second as Y.b_2)
                return Unit
            }

            // Pops up to the start destination unless the target's hierarchy holds the current destination's parent.
            4 -> {
                val options = p1 as n1.C_2
                val anim = options.a
                // Both animation values are reset to 0 before navigating.
                anim.a = 0
                anim.b = 0
                val destination = first as NavDestination
                if (destination is NavGraph) {
                    val navController = second as NavHostController
                    for (node in destination.hierarchy) {
                        // Leaves the options unchanged when the current destination's parent is
                        // already in the target graph's hierarchy.
                        if (node == navController.currentDestination?.parent) {
                            return Unit
                        }
                    }
                    options.d = navController.graph.findStartDestination().id
                    val popUpToOptions = n1.H_2()
                    popUpToOptions.a = true
                    options.e = popUpToOptions.a
                }
                return Unit
            }

            5 -> {
                p1 as DisposableEffectScope?
                val state = first as Y0
                val navigator = second as o1.i_2
                return EffectResult(5, state, navigator)
            }

            6 -> {
                p1 as DisposableEffectScope?
                val navController = second as NavHostController
                val activeOwner = first as LifecycleOwner
                // Binds the controller's back stack to this owner's lifecycle.
                navController.setLifecycleOwner(activeOwner)
                return o1.z_2()
            }

            else -> {
                p1 as Throwable?
                second as s2.c_2
                (first as s2.d_2).b(null)
                return Unit
            }
        }
    }
}
