/*
 * Acts as a two-argument Compose function that renders one of two screens from a view model and
 * modifier fixed at construction. invoke casts the first argument to Composer, checks the Integer
 * argument against null, picks the screen by kind and returns Unit.
 */
package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ActionCompose implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final DraftViewModel viewModel;
    public final androidx.compose.ui.Modifier modifier;

    public ActionCompose(DraftViewModel viewModel, androidx.compose.ui.Modifier modifier, int thiz, int kind)
    {
        this.kind = kind;
        this.viewModel = viewModel;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2)
    {
        int kind = this.kind;
        Composer composer = (Composer)object;
        ((Integer)object2).getClass();
        DraftViewModel viewModel = this.viewModel;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // Only kind 0 reaches MainScreen. Every other value, negative ones included, falls through
        // to SettingsScreen.
        switch (kind)
        {
            case 0:
            {
                // The flags passed on come from updateChangedFlags(1), so they never depend on the
                // incoming Integer.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                support.Support.MainScreen(viewModel, modifier, composer, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            default:
            {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                app.inbox.screens.SettingsScreenKt.SettingsScreen(viewModel, modifier, composer, changed);
                object = kotlin.Unit.INSTANCE;
            }
        }
        return object;
    }
}
