/*
 * Wraps a MutableState and a coroutine context in one object that is both a state and a coroutine
 * scope. Reads, writes and destructuring go straight to the wrapped state, so both share one
 * value. The scope's context is the one passed in.
 */
package app.state;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class DelegatingState implements MutableState, kotlinx.coroutines.CoroutineScope
{
    public final kotlin.coroutines.CoroutineContext coroutineContext;
    public final MutableState state;

    public DelegatingState(MutableState state, kotlin.coroutines.CoroutineContext coroutineContext)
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
    public final kotlin.coroutines.CoroutineContext getCoroutineContext()
    {
        return this.coroutineContext;
    }

    @Override
    public final void setValue(Object value)
    {
        this.state.setValue(value);
    }

    @Override
    public final Object component1()
    {
        return this.state.component1();
    }

    @Override
    public final Function1 component2()
    {
        return this.state.component2();
    }
}
