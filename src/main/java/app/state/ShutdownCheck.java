/*
 * A suspend predicate that reports whether a Recomposer state equals ShutDown. invoke builds a
 * fresh instance through create, which stores the state, and runs its body with Unit. The body has
 * no suspension point, so it returns its Boolean at once.
 */
package app.state;

import androidx.compose.runtime.Recomposer;

public final class ShutdownCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ShutdownCheck) create((Recomposer.State) object, (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ShutdownCheck shutdownCheck = new ShutdownCheck(2, continuation);
        shutdownCheck.state = value;
        return shutdownCheck;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, before the state is compared.
        kotlin.ResultKt.throwOnFailure(result);
        return ((Recomposer.State)this.state == Recomposer.State.ShutDown);
    }

    public ShutdownCheck(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
