package app.inbox.ui;

import app.state.ChangedFlags;
import app.state.Composer;

public final class ActionCompose implements functions.Function2
{
    public final int kind;
    public final DraftViewModel state;
    public final ui.Modifier controller;

    /**
     * The last argument sets kind, and the third is ignored.
     */
    public ActionCompose(DraftViewModel state, ui.Modifier controller, int thiz, int what)
    {
        this.kind = what;
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object object, Object object2)
    {
        int kind = this.kind;
        Composer $composer = (Composer)object;
        ((Integer)object2).getClass();
        DraftViewModel state = this.state;
        ui.Modifier controller = this.controller;
        // Kind 0 shows MainScreen and any other kind SettingsScreen, both with the same view model
        // and modifier.
        switch (kind)
        {
            case 0:
            {
                int value = ChangedFlags.update(1);
                support.Support.MainScreen(state, controller, $composer, value);
                object = lang.Unit.INSTANCE;
                break;
            }
            default:
            {
                int value = ChangedFlags.update(1);
                screens.ExtensionHelper.SettingsScreen(state, controller, $composer, value);
                object = lang.Unit.INSTANCE;
            }
        }
        return object;
    }
}
