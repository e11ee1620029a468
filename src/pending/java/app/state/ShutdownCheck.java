package app.state;

public final class ShutdownCheck extends continuations.SuspendLambda implements functions.Function2 {
    public Object state;

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call goes through create, so every run gets its own instance holding that call's
        // state.
        return ((ShutdownCheck) create((RunState) object, (coroutines.Continuation) object2)).invokeSuspend(lang.Unit.INSTANCE);
    }

    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        ShutdownCheck shutdownCheck = new ShutdownCheck(2, continuation);
        shutdownCheck.state = value;
        return shutdownCheck;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        support.Support.throwOnFailure(result);
        // Yields true only when the state is ShutDown.
        return ((RunState)this.state == RunState.ShutDown);
    }

    public ShutdownCheck(int arity, coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
