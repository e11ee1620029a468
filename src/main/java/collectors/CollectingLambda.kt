/*
 * Collects the view model's events for the main screen; kind chooses what each event does.
 */
package collectors

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import app.inbox.ui.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper

/**
 * The main screen's readers of the view model's events. Kind 4 (a context and the settings store)
 * shows each event as a toast; kind 5 (the nav controller and the view model) brings the person
 * back to the capture tab when a save failed, where the draft has been put back.
 */
class CollectingLambda(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Every value reaching kind 4 is taken as a ScreenEvent and its message is shown
            // briefly.
            4 -> Toast.makeText(first as Context, (value as ScreenEvent).message, Toast.LENGTH_SHORT).show()
            else -> if (value == ScreenEvent.SaveFailed) NavigationHelper.navigateToTab(first as NavController, "capture")
        }
    }
}
