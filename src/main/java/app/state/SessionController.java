/*
 * Declares the operations a subclass must supply around a Composition: binding and unbinding
 * content, attaching and detaching, creating movable-content handles, and reporting priority,
 * context and flags. The session and composer registration hooks default to doing nothing, so a
 * subclass overrides only the ones it needs.
 */
package app.state;

import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.MovableContentStateReference;

public abstract class SessionController
{
    public abstract void bind(Composition composition, androidx.compose.runtime.internal.ComposableLambda content);

    public void beginSession()
    {
    }

    public abstract MovableContentState createHandle(MovableContentStateReference key);

    /**
     * Defaults to the shared empty CompositionLocalMap unless a subclass overrides it.
     */
    public CompositionLocalMap getEmptyMap()
    {
        return CompositionLocalMap.Companion.getEmpty();
    }

    public abstract int getPriority();

    public abstract kotlin.coroutines.CoroutineContext getState();

    public abstract boolean isAttached();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public abstract void onAttach(Composition composition);

    public abstract void onDetach(Composition composition);

    public abstract void setKeys(Set keys);

    public void registerComposer(Composer composer)
    {
    }

    public void endSession()
    {
    }

    public void unregisterComposer(Composer composer)
    {
    }

    public abstract void unbind(Composition composition);
}
