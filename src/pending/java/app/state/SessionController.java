package app.state;

import java.util.Set;

/**
 * Subclasses must supply the abstract members. The session and composer hooks default to doing
 * nothing.
 */
public abstract class SessionController
{
    public abstract void bind(Composition viewModel, composables.ComposableLambda state);

    public void beginSession()
    {
    }

    public abstract MovableState createHandle(MovableReference key);

    /**
     * Defaults to the shared empty map; override this to supply a different one.
     */
    public StateMap getEmptyMap()
    {
        return StateMaps.EMPTY;
    }

    public abstract int getPriority();

    public abstract coroutines.CoroutineContext getState();

    public abstract boolean isAttached();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public abstract void onAttach(Composition viewModel);

    public abstract void onDetach(Composition viewModel);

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

    public abstract void unbind(Composition viewModel);
}
