/*
 * Dispatches on kind between one-argument callbacks that use source. Kind 0 stores a Boolean into
 * a state, 1 and 2 render collection elements and map entries with self-references shown as
 * placeholders, 6 tests whether a key is missing from a saved Bundle, and any other kind builds a
 * navigation controller restored from the argument.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.inbox.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import kotlin.jvm.internal.Ref

class StateRestorer(val kind: Int, val source: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when(kind) {
            0 -> {
                val value = it as Boolean
                (source as MutableState<Any?>).value = value
                Unit
            }

            1 -> (if (it === source) "(this Collection)" else it).toString()

            2 -> {
                val entry = it as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder().append(if (key === source) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                // For example, the entry "a" to 1 gives "a=1", and a value that is the map itself
                // prints "(this Map)".
                builder.append(if (value !== source) value.toString() else "(this Map)").toString()
            }

            6 -> {
                val key = it as String
                val saved = (source as Ref.ObjectRef<*>).element
                // True when nothing was saved or the Bundle lacks the key; a null element gives
                // true for any key.
                saved == null || !(saved as Bundle).containsKey(key)
            }

            else -> {
                it as Bundle?
                val controller = NavHostController(source as Context).apply {
                    // The graph, composable and dialog navigators are registered before
                    // restoreState runs.
                    navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
                    navigatorProvider.addNavigator(ComposeNavigator())
                    navigatorProvider.addNavigator(DialogNavigator())
                }
                controller.restoreState(it)
                controller
            }
        }
    }

}
