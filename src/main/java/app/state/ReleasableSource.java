/*
 * Ties a coroutine scope to a remembered slot in a composition. When the slot is forgotten or
 * abandoned the scope is cancelled, and remembering it does nothing.
 */
package app.state;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.RememberedCoroutineScope;

public final class ReleasableSource implements RememberObserver
{
    public final kotlinx.coroutines.CoroutineScope source;

    public ReleasableSource(kotlinx.coroutines.CoroutineScope source)
    {
        this.source = source;
    }

    /**
     * Forgetting and abandoning both cancel the scope. A RememberedCoroutineScope is cancelled through
     * its own cancelIfCreated, and any other scope with a CancellationException.
     */
    @Override
    public final void onForgotten()
    {
        kotlinx.coroutines.CoroutineScope source = this.source;
        if (source instanceof RememberedCoroutineScope)
        {
            ((RememberedCoroutineScope)source).cancelIfCreated();
        }
        else
        {
            // Cancelling the scope with a CancellationException also cancels its child coroutines,
            // and the message gives the reason.
            kotlinx.coroutines.CoroutineScopeKt.cancel(source, new java.util.concurrent.CancellationException("The coroutine scope left the composition"));
        }
    }

    /**
     * Nothing happens here, because cancellation is the only work this observer does.
     */
    @Override
    public final void onRemembered()
    {
    }

    /**
     * Compose calls this when the object was remembered but the composition was never applied. The
     * scope is cancelled the same way as when it is forgotten.
     */
    @Override
    public final void onAbandoned()
    {
        kotlinx.coroutines.CoroutineScope source = this.source;
        if (source instanceof RememberedCoroutineScope)
        {
            ((RememberedCoroutineScope)source).cancelIfCreated();
        }
        else
        {
            kotlinx.coroutines.CoroutineScopeKt.cancel(source, new java.util.concurrent.CancellationException("The coroutine scope left the composition"));
        }
    }
}
