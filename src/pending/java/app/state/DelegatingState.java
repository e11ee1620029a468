package app.state;

/**
 * Reads and writes go straight to the wrapped state. The given context makes this object usable as
 * a coroutine scope.
 */
public final class DelegatingState implements MutableState, async.CoroutineScope
{
    public final coroutines.CoroutineContext coroutineContext;
    public final MutableState state;

    public DelegatingState(MutableState state, coroutines.CoroutineContext coroutineContext)
    {
        this.coroutineContext = coroutineContext;
        this.state = state;
    }

    @Override
    public final Object getValue()
    {
        return this.state.getValue();
    }

    @Override
    public final coroutines.CoroutineContext getCoroutineContext()
    {
        return this.coroutineContext;
    }

    @Override
    public final void setValue(Object value)
    {
        this.state.setValue(value);
    }
}
