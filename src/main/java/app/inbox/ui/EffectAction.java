/*
 * Renders one of two composables from two stored objects whose types depend on kind. Kind 0 treats
 * them as a view model and PaddingValues for ReminderBox. Kind 1 treats them as a snapshot list
 * and a plain list for PopulateVisibleList.
 */
package app.inbox.ui;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class EffectAction implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final Object state;
    public final Object extra;

    public EffectAction(int thiz, int kind, Object state, Object extra)
    {
        this.kind = kind;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object object, Object object2)
    {
        int kind = this.kind;
        Composer composer = (Composer)object;
        ((Integer)object2).getClass();
        switch (kind)
        {
            case 0:
            {
                Object state = this.state;
                object = this.extra;
                // The flags are rebuilt from updateChangedFlags(1) rather than taken from the
                // call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                screens.ExtensionHelper.ReminderBox((DraftViewModel)state, (androidx.compose.foundation.layout.PaddingValues)object, composer, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
            case 1:
            {
                Object state = this.state;
                object = this.extra;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // The first object must be a SnapshotStateList and the second a List, or the casts
                // throw before the call.
                androidx.navigation.compose.DialogHostKt.PopulateVisibleList((androidx.compose.runtime.snapshots.SnapshotStateList)state, (List)object, composer, changed);
                object = kotlin.Unit.INSTANCE;
                break;
            }
        }
        return object;
    }
}
