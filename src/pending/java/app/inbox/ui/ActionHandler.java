package app.inbox.ui;

import app.state.ChangedFlags;
import app.state.Composer;

/**
 * Platform 0 renders ReminderPanel and any other value HistoryScreen, both with the same view
 * model, action and modifier. The constructor's fourth argument is ignored, and the Integer
 * argument is only null-checked.
 */
public final class ActionHandler implements functions.Function2 {
    public final int platform;
    public final DraftViewModel data;
    public final functions.ZeroArgAction inner;
    public final ui.Modifier id;

    public ActionHandler(DraftViewModel data, functions.ZeroArgAction inner, ui.Modifier id, int thiz, int platform) {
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
                int changed = ChangedFlags.update(1);
                screens.ExtensionHelper.ReminderPanel(this.data, this.inner, this.id, composer, changed);
                return lang.Unit.INSTANCE;
            }
            default: {
                int changed = ChangedFlags.update(1);
                HistoryScreenKt.HistoryScreen(this.data, this.inner, this.id, composer, changed);
                return lang.Unit.INSTANCE;
            }
        }
    }
}
