package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Kind 0 renders ReminderPanel and any other value HistoryScreen, both with the same view
 * model, action and modifier. The constructor's fourth argument is ignored, and the Integer
 * argument is only null-checked.
 */
public final class ActionHandler implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final DraftViewModel viewModel;
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.ui.Modifier modifier;

    public ActionHandler(DraftViewModel viewModel, kotlin.jvm.functions.Function0 action, androidx.compose.ui.Modifier modifier, int thiz, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer)object;
        ((Integer)object2).getClass();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                screens.ExtensionHelper.ReminderPanel(this.viewModel, this.action, this.modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.viewModel, this.action, this.modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
