/*
 * Holds a label, a checked value and a change callback, and renders them as a SwitchRow when
 * called with a Composer.
 */
package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ToggleAction implements kotlin.jvm.functions.Function2 {
    public final String label;
    /**
     * The checked value is fixed at construction, so a new state needs a new instance.
     */
    public final boolean checked;
    public final kotlin.jvm.functions.Function1 onChange;

    public ToggleAction(String label, boolean checked, kotlin.jvm.functions.Function1 onChange, int thiz) {
        this.label = label;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).getClass();
        // The flags come from updateChangedFlags(1), and the incoming Integer is only cast and
        // null-checked.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        screens.ExtensionHelper.SwitchRow(this.label, this.checked, this.onChange, (Composer)object, changed);
        return kotlin.Unit.INSTANCE;
    }
}
