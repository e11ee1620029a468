package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * All three kinds run the identical ScheduleRow call with the same captured values, so kind has no
 * effect on output. The constructor's thiz argument is ignored.
 */
public final class ScheduledAction implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final DraftViewModel state;
    public final long now;
    public final kotlin.jvm.functions.Function0 actions;
    public final androidx.compose.ui.Modifier controller;

    public ScheduledAction(DraftViewModel state, long now, kotlin.jvm.functions.Function0 actions, androidx.compose.ui.Modifier controller, int thiz, int kind)
    {
        this.kind = kind;
        this.state = state;
        this.now = now;
        this.actions = actions;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object object, Object object2)
    {
        switch (this.kind)
        {
            case 0:
            {
                object = (Composer)object;
                object2 = (Integer)object2;
                ((Integer)object2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DraftViewModel state = this.state;
                long now = this.now;
                kotlin.jvm.functions.Function0 actions = this.actions;
                androidx.compose.ui.Modifier controller = this.controller;
                screens.ExtensionHelper.ScheduleRow(state, now, actions, controller, (Composer)object, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            case 1:
            {
                object = (Composer)object;
                object2 = (Integer)object2;
                ((Integer)object2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DraftViewModel state = this.state;
                long now = this.now;
                kotlin.jvm.functions.Function0 actions = this.actions;
                androidx.compose.ui.Modifier controller = this.controller;
                screens.ExtensionHelper.ScheduleRow(state, now, actions, controller, (Composer)object, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            default:
            {
                object = (Composer)object;
                object2 = (Integer)object2;
                ((Integer)object2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DraftViewModel state = this.state;
                long now = this.now;
                kotlin.jvm.functions.Function0 actions = this.actions;
                androidx.compose.ui.Modifier controller = this.controller;
                screens.ExtensionHelper.ScheduleRow(state, now, actions, controller, (Composer)object, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
        }
        return object;
    }
}
