package app.state;

public final class ReleasableSource implements RememberObserver
{
    public final async.CoroutineScope source;

    public ReleasableSource(async.CoroutineScope source)
    {
        this.source = source;
    }

    /**
     * Forgetting and abandoning both cancel the scope. A ScopeHandle is cancelled through its own
     * cancel, and any other scope with a ScopeCancellation.
     */
    @Override
    public final void onForgotten()
    {
        async.CoroutineScope source = this.source;
        if (source instanceof ScopeHandle)
        {
            ((ScopeHandle)source).cancel();
        }
        else
        {
            async.Coroutines.cancel(source, new ScopeCancellation(1));
        }
    }

    @Override
    public final void onRemembered()
    {
    }

    @Override
    public final void onAbandoned()
    {
        async.CoroutineScope source = this.source;
        if (source instanceof ScopeHandle)
        {
            ((ScopeHandle)source).cancel();
        }
        else
        {
            async.Coroutines.cancel(source, new ScopeCancellation(1));
        }
    }
}
