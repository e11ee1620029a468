package app.inbox.ui;

import app.state.ChangedFlags;
import app.state.Composer;

/**
 * All three kinds run the identical ScheduleRow call with the same captured values, so kind has no
 * effect on output. The constructor's thiz argument is ignored.
 */
public final class ScheduledAction implements functions.Function2
{
    public final int kind;
    public final DraftViewModel state;
    public final long now;
    public final functions.ZeroArgAction actions;
    public final ui.Modifier controller;

    public ScheduledAction(DraftViewModel state, long now, functions.ZeroArgAction actions, ui.Modifier controller, int thiz, int kind)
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
                int changed = ChangedFlags.update(1);
                DraftViewModel state = this.state;
                long now = this.now;
                functions.ZeroArgAction actions = this.actions;
                ui.Modifier controller = this.controller;
                screens.ExtensionHelper.ScheduleRow(state, now, actions, controller, (Composer)object, changed);
                object = lang.Unit.INSTANCE;
                break;
            }
            case 1:
            {
                object = (Composer)object;
                object2 = (Integer)object2;
                ((Integer)object2).getClass();
                int changed = ChangedFlags.update(1);
                DraftViewModel state = this.state;
                long now = this.now;
                functions.ZeroArgAction actions = this.actions;
                ui.Modifier controller = this.controller;
                screens.ExtensionHelper.ScheduleRow(state, now, actions, controller, (Composer)object, changed);
                object = lang.Unit.INSTANCE;
                break;
            }
            default:
            {
                object = (Composer)object;
                object2 = (Integer)object2;
                ((Integer)object2).getClass();
                int changed = ChangedFlags.update(1);
                DraftViewModel state = this.state;
                long now = this.now;
                functions.ZeroArgAction actions = this.actions;
                ui.Modifier controller = this.controller;
                screens.ExtensionHelper.ScheduleRow(state, now, actions, controller, (Composer)object, changed);
                object = lang.Unit.INSTANCE;
                break;
            }
        }
        return object;
    }
}
