/*
 * Compose calls dispose when the effect that returned this leaves composition or restarts; it then
 * removes the observer from the owner's lifecycle.
 */
package app.inbox.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Takes [observer] off the owner's lifecycle when its effect leaves the composition. */
class ObserverDisposal(
    val kind: Int,
    val owner: LifecycleOwner,
    val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
