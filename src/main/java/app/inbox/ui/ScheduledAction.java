/*
 * Renders ScheduleRow from a view model, a timestamp, a pick callback and a modifier captured at
 * construction. Kind 0, kind 1 and every other value run the same steps, so kind does not change
 * the output. Each call checks the Integer against null, rebuilds the flags from
 * updateChangedFlags(1) and returns Unit.
 */
package app.inbox.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScheduledAction implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final DraftViewModel viewModel;
    /**
     * This value is read as stored on every call and never refreshed, so a recomposition through
     * this lambda shows the same time the lambda was built with.
     */
    public final long now;
    public final kotlin.jvm.functions.Function0 onPick;
    public final androidx.compose.ui.Modifier modifier;

    public ScheduledAction(DraftViewModel viewModel, long now, kotlin.jvm.functions.Function0 onPick, androidx.compose.ui.Modifier modifier, int thiz, int kind)
    {
        this.kind = kind;
        this.viewModel = viewModel;
        this.now = now;
        this.onPick = onPick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2)
    {
        switch (this.kind)
        {
            case 0:
            {
                ((Integer)object2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DraftViewModel viewModel = this.viewModel;
                long now = this.now;
                kotlin.jvm.functions.Function0 onPick = this.onPick;
                androidx.compose.ui.Modifier modifier = this.modifier;
                // The first argument is cast to Composer only here, at the call.
                screens.ExtensionHelper.ScheduleRow(viewModel, now, onPick, modifier, (Composer)object, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            case 1:
            {
                ((Integer)object2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DraftViewModel viewModel = this.viewModel;
                long now = this.now;
                kotlin.jvm.functions.Function0 onPick = this.onPick;
                androidx.compose.ui.Modifier modifier = this.modifier;
                screens.ExtensionHelper.ScheduleRow(viewModel, now, onPick, modifier, (Composer)object, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            // Any kind other than 0 and 1, negative ones included, lands here and behaves like the
            // other cases.
            default:
            {
                ((Integer)object2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DraftViewModel viewModel = this.viewModel;
                long now = this.now;
                kotlin.jvm.functions.Function0 onPick = this.onPick;
                androidx.compose.ui.Modifier modifier = this.modifier;
                screens.ExtensionHelper.ScheduleRow(viewModel, now, onPick, modifier, (Composer)object, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
        }
        return object;
    }
}
