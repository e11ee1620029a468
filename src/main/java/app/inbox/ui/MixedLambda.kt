/*
 * Bundles unrelated one-argument callbacks into one class, picked by kind: transitions that switch
 * off navigation animation, semantics setters, SQLite statement readers, a random number source,
 * context unwrapping steps, and navigation view model and destination lookups. Each branch first
 * casts its argument to the type that kind expects, so an argument of the wrong type throws
 * ClassCastException before any work is done.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.inbox.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavControllerViewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.compose.ComposeNavigator
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lanvitor.inbox.data.CaptureDao_Impl
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher

class MixedLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 only type-check the scope and return the None transitions, so moving
            // between routes shows no enter or exit animation.
            0 -> {
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }
            1 -> {
                p1 as AnimatedContentTransitionScope<*>
                return ExitTransition.None
            }
            2 -> {
                p1 as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }
            3 -> {
                p1 as AnimatedContentTransitionScope<*>
                return ExitTransition.None
            }
            // Kind 4 marks the node as a button for accessibility. Kinds 5 to 10 each mark their
            // node as a heading, and all of these kinds return Unit.
            4 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            5 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            6 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            7 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            8 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            9 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            10 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            11 -> return (p1 as SQLiteStatement).step()
            // Reads the first column of every remaining row. toInt keeps only the low 32 bits of
            // each long, and a query with no rows gives an empty list.
            12 -> {
                val statement = p1 as SQLiteStatement
                return buildList {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            13 -> return CaptureDao_Impl.runQuery(p1 as SQLiteConnection)
            // The upper end is 2147418111 + 65536 = 2147483647, which is Int.MAX_VALUE, so the sum
            // never overflows. The argument is only type-checked.
            14 -> {
                p1 as Any
                // Random value from 65536 upwards.
                return Random.nextInt(2147418112) + 65536
            }
            15 -> return p1 == null
            // A dispatcher element comes back as itself, and any other element, or null, gives
            // null.
            16 -> {
                val element = p1 as CoroutineContext.Element?
                return element as? CoroutineDispatcher
            }
            // Kinds 17 and 18 peel off one ContextWrapper layer. Calling again on the result walks
            // down the wrapper chain until a plain Context yields null.
            17 -> {
                val context = p1 as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
            18 -> {
                val context = p1 as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
            19 -> {
                p1 as CreationExtras
                return NavControllerViewModel()
            }
            20 -> return (p1 as NavDestination).parent
            // A graph resolves to its start node; for example, startDestinationId 5 gives
            // findNode(5). A plain destination gives null.
            21 -> {
                val destination = p1 as NavDestination
                return if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
            }
            22 -> return BackStackEntryIdViewModel((p1 as CreationExtras).createSavedStateHandle())
            23 -> return (p1 as NavBackStackEntry).id
            // The cast throws unless the target entry's destination is a
            // ComposeNavigator.Destination. If the cast succeeds, the result is null.
            24 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val destination = (scope.targetState as NavBackStackEntry).destination as ComposeNavigator.Destination
                for (node in destination.hierarchy) {
                    // No destination in the hierarchy contributes a value.
                }
                return null
            }
            // Kinds 26 and 27 return the parent only when this destination is its start. For
            // example, a parent start id of 7 with an own id of 7 returns the parent, while an own
            // id of 8 returns null.
            26 -> {
                val destination = p1 as NavDestination
                val parent = destination.parent
                return if (parent != null && parent.startDestinationId == destination.id) parent else null
            }
            27 -> {
                val destination = p1 as NavDestination
                val parent = destination.parent
                return if (parent != null && parent.startDestinationId == destination.id) parent else null
            }
            else -> return (p1 as NavDestination).id
        }
    }
}
