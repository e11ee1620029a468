package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Platform 0 renders ReminderPanel and any other value HistoryScreen, both with the same view
 * model, action and modifier. The constructor's fourth argument is ignored, and the Integer
 * argument is only null-checked.
 */
public final class ActionHandler implements kotlin.jvm.functions.Function2 {
    public final int platform;
    public final DraftViewModel data;
    public final kotlin.jvm.functions.Function0 inner;
    public final androidx.compose.ui.Modifier id;

    public ActionHandler(DraftViewModel data, kotlin.jvm.functions.Function0 inner, androidx.compose.ui.Modifier id, int thiz, int platform) {
        this.platform = platform;
        this.data = data;
        this.inner = inner;
        this.id = id;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int platform = this.platform;
        Composer composer = (Composer)object;
        ((Integer)object2).getClass();
        switch (platform) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                screens.ExtensionHelper.ReminderPanel(this.data, this.inner, this.id, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.data, this.inner, this.id, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
