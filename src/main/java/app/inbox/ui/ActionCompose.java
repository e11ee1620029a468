package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ActionCompose implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final DraftViewModel state;
    public final androidx.compose.ui.Modifier controller;

    /**
     * The last argument sets kind, and the third is ignored.
     */
    public ActionCompose(DraftViewModel state, androidx.compose.ui.Modifier controller, int thiz, int what)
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
        androidx.compose.ui.Modifier controller = this.controller;
        // Kind 0 shows MainScreen and any other kind SettingsScreen, both with the same view model
        // and modifier.
        switch (kind)
        {
            case 0:
            {
                int value = RecomposeScopeImplKt.updateChangedFlags(1);
                support.Support.MainScreen(state, controller, $composer, value);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            default:
            {
                int value = RecomposeScopeImplKt.updateChangedFlags(1);
                app.inbox.screens.SettingsScreenKt.SettingsScreen(state, controller, $composer, value);
                object = kotlin.Unit.INSTANCE;
            }
        }
        return object;
    }
}
