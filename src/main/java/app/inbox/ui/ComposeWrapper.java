/*
 * Builds one of two composable bodies over a shared MutableState, chosen by kind. Kind 0 remembers
 * a StateUpdater for the state and shows a Button with the cancel label. Any other kind reads the
 * state as a StatsSummary and shows its total in a formatted text line. Both bodies run Compose's
 * skip check first.
 */
package app.inbox.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ComposeWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final MutableState state;

    public ComposeWrapper(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                // Skipping happens only when the low two flag bits equal 2 and the composer allows
                // it. Flags 6 give 6 & 3 = 2 and may skip, while flags 7 give 3 and always
                // compose.
                if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                composer.startReplaceGroup(5004770);
                // StateUpdater is created only on first composition and then reused from the
                // remembered slot, so Button gets the same action each time.
                Object it = composer.rememberedValue();
                if (it == Composer.Companion.getEmpty()) {
                    it = new StateUpdater(this.state, 2);
                    composer.updateRememberedValue(it);
                }
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)it;
                composer.endReplaceGroup();
                androidx.compose.material3.ButtonKt.Button(action, null, false, null, null, null, null, null, null, ContentLambdas.cancelLabel, composer, 805306374, 510);
                break;
            }
            default: {
                Composer composer = (Composer)object;
                if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                // The state's value must be a StatsSummary, or the cast throws. Its total becomes
                // the only format argument.
                Object[] formatArgs = new Object[]{((model.StatsSummary)this.state.getValue()).total};
                TextLineKt.TextLine(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131296279, formatArgs, composer, 0), composer, 0);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
