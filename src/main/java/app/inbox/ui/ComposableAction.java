/*
 * Binds a draft and two callbacks so that a later call with a Composer renders DraftCard for that
 * draft. The stored changed value is reused, with bit 0 added, on every call.
 */
package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposableAction implements kotlin.jvm.functions.Function2 {
    public final domain.CaptureDraft draft;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onCopy;
    /**
     * These flags are captured when the lambda is built and invoke never updates them, so each
     * call starts from the same value.
     */
    public final int changed;

    public ComposableAction(domain.CaptureDraft draft, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function0 onCopy, int changed) {
        this.draft = draft;
        this.onOpen = onOpen;
        this.onCopy = onCopy;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // changed gets bit 0 set, so 4 becomes 5. intValue only unboxes, so a null argument throws;
        // the value is otherwise unused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        screens.ExtensionHelper.DraftCard(this.draft, this.onOpen, this.onCopy, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
