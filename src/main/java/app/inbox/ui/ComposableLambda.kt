/*
 * Runs the content of three navigation routes as one four-argument function, with kind choosing
 * the screen. The animation scope and back-stack entry are only type-checked, and the composer
 * from the third argument is passed on to the chosen screen.
 */
package app.inbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.inbox.core.CaptureScreen
import app.inbox.screens.RemindersScreen

class ComposableLambda(val viewModel: DraftViewModel, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                // The fourth argument is converted but not used, and each screen is then invoked
                // with 0 as its second argument.
                val composer = p3 as Composer?
                (p4 as Number).toInt()
                // Casting the composable lambda to its runtime shape, a function of composer and
                // int, lets this plain function call it directly.
                val screen: @Composable () -> Unit = { CaptureScreen(viewModel, null) }
                (screen as (Composer?, Int) -> Unit)(composer, 0)
                Unit
            }

            1 -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer?
                (p4 as Number).toInt()
                val screen: @Composable () -> Unit = { RemindersScreen(viewModel, null) }
                (screen as (Composer?, Int) -> Unit)(composer, 0)
                Unit
            }

            else -> {
                p1 as AnimatedContentScope
                p2 as NavBackStackEntry
                val composer = p3 as Composer?
                (p4 as Number).toInt()
                // Any kind other than 0 and 1 draws ActionCompose.
                ActionCompose(viewModel, null, 0, 1).invoke(composer, 0)
                Unit
            }
        }
    }
}
