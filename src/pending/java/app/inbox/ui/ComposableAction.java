package app.inbox.ui;

import app.state.ChangedFlags;
import app.state.Composer;

public final class ComposableAction implements functions.Function2 {
    public final model.CaptureDraft data;
    public final functions.ZeroArgAction inner;
    public final functions.ZeroArgAction id;
    public final int label;

    public ComposableAction(model.CaptureDraft data, functions.ZeroArgAction inner, functions.ZeroArgAction id, int label) {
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
        int changed = ChangedFlags.update(this.label | 1);
        screens.ExtensionHelper.DraftCard(this.data, this.inner, this.id, composer, changed);
        return lang.Unit.INSTANCE;
    }
}
