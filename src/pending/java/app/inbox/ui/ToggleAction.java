package app.inbox.ui;

import app.state.ChangedFlags;
import app.state.Composer;

/**
 * Renders a SwitchRow from the captured string, flag and callback. The constructor's last argument
 * is ignored, and the Integer is only null-checked.
 */
public final class ToggleAction implements functions.Function2 {
    public final String inner;
    public final boolean data;
    public final functions.Function1 id;

    public ToggleAction(String inner, boolean data, functions.Function1 id, int thiz) {
        this.inner = inner;
        this.data = data;
        this.id = id;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).getClass();
        int changed = ChangedFlags.update(1);
        screens.ExtensionHelper.SwitchRow(this.inner, this.data, this.id, (Composer)object, changed);
        return lang.Unit.INSTANCE;
    }
}
