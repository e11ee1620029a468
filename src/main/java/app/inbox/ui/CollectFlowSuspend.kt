/*
 * Coroutine body that drains the channel as a flow into CollectingLambda kind 5 with the nav
 * controller and view model. consumeAsFlow allows a single collection.
 */
package app.inbox.ui

import androidx.navigation.NavController
import collectors.CollectingLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow

internal class CollectFlowSuspend(
    private val channel: ReceiveChannel<Any?>,
    private val navController: NavController,
    private val viewModel: DraftViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        channel.consumeAsFlow().collect(CollectingLambda(5, navController, viewModel))
    }
}
