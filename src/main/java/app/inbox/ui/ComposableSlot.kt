/*
 * Runs a two-argument composable body in which first and second mean different things for each
 * kind. Every kind takes the Composer and change flags and skips its work under the same flag
 * test. Kind 0 remembers a launcher built from a DraftViewModel and a MutableState and shows it
 * behind a button. The other kinds unwrap a navigation destination's content and call it with the
 * back stack entry.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.inbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

class ComposableSlot(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 0 shows a button, 1 renders a dialog entry's content, and other kinds invoke the
        // destination's content.
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // whole group is skipped; kinds 1 and the rest use the same test.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Closed by endReplaceGroup below; the two calls must stay paired.
                    composer.startReplaceGroup(-1633490746)
                    val model = first as DraftViewModel
                    val modelChanged = composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    // The launcher is rebuilt only for a new model instance or an empty slot, so
                    // otherwise every recomposed button reaches the same launcher.
                    if (modelChanged || remembered == Composer.Empty) {
                        remembered = DialogLauncher(3, model, second as MutableState<Any?>)
                        composer.updateRememberedValue(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The click wraps the remembered action, and the button's label comes from
                    // ContentLambdas.cancelLabel.
                    val button: @Composable () -> Unit = { Button(onClick = { action() }, content = ContentLambdas.cancelLabel) }
                    (button as (Composer, Int) -> Unit)(composer, 0)
                }
                Unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // first must be a DialogNavigator.Destination and second its
                    // NavBackStackEntry; the content runs with change flags 0.
                    val content = (first as DialogNavigator.Destination).content as (NavBackStackEntry, Composer, Int) -> Unit
                    content(second as NavBackStackEntry, composer, 0)
                }
                Unit
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = first as NavBackStackEntry
                    // entry.destination must be a ComposeNavigator.Destination, otherwise the cast
                    // throws.
                    val destination = entry.destination as ComposeNavigator.Destination
                    (destination.content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit)(second as AnimatedContentScope, entry, composer, 0)
                }
                Unit
            }
        }
    }

}
