package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Renders a SwitchRow from the captured string, flag and callback. The constructor's last argument
 * is ignored, and the Integer is only null-checked.
 */
public final class ToggleAction implements kotlin.jvm.functions.Function2 {
    public final String inner;
    public final boolean data;
    public final kotlin.jvm.functions.Function1 id;

    public ToggleAction(String inner, boolean data, kotlin.jvm.functions.Function1 id, int thiz) {
        this.inner = inner;
        this.data = data;
        this.id = id;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        screens.ExtensionHelper.SwitchRow(this.inner, this.data, this.id, (Composer)object, changed);
        return kotlin.Unit.INSTANCE;
    }
}
