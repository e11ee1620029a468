package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposableAction implements kotlin.jvm.functions.Function2 {
    public final domain.CaptureDraft data;
    public final kotlin.jvm.functions.Function0 inner;
    public final kotlin.jvm.functions.Function0 id;
    public final int label;

    public ComposableAction(domain.CaptureDraft data, kotlin.jvm.functions.Function0 inner, kotlin.jvm.functions.Function0 id, int label) {
        this.data = data;
        this.inner = inner;
        this.id = id;
        this.label = label;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // label gets bit 0 set, so 4 becomes 5. intValue only unboxes, so a null argument throws;
        // the value is otherwise unused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.label | 1);
        screens.ExtensionHelper.DraftCard(this.data, this.inner, this.id, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
