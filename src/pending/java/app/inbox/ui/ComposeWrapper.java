package app.inbox.ui;

import app.state.Composer;
import app.state.MutableState;
import app.state.Sentinels;
import material.TextKt;

public final class ComposeWrapper implements functions.Function2 {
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
                Composer $composer = (Composer)object;
                // When the low two flag bits equal 2 and the composer can skip, the whole body is
                // skipped.
                if ((((Number)object2).intValue() & 3) == 2 && $composer.isSkipping()) {
                    $composer.skipToGroupEnd();
                    return lang.Unit.INSTANCE;
                }
                $composer.startReplaceGroup(5004770);
                // StateAction is created only on first composition and then reused from the
                // remembered slot, so Button gets the same action each time.
                Object it = $composer.rememberedValue();
                if (it == Sentinels.EMPTY) {
                    it = new StateAction(this.state, 2);
                    $composer.updateRememberedValue(it);
                }
                functions.ZeroArgAction action = (functions.ZeroArgAction)it;
                $composer.endReplaceGroup(false);
                material.ButtonKt.Button(action, null, false, null, null, null, ContentLambdas.contentLambda7, $composer, 805306374, 510);
                break;
            }
            default: {
                Composer $composer = (Composer)object;
                if ((((Number)object2).intValue() & 3) == 2 && $composer.isSkipping()) {
                    $composer.skipToGroupEnd();
                    return lang.Unit.INSTANCE;
                }
                // The summary's total is the only format argument.
                Object[] objectArray = new Object[]{((model.StatsSummary)this.state.getValue()).total};
                TextKt.Text(resources.StringResources.format(2131296279, objectArray, $composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 131070);
            }
        }
        return lang.Unit.INSTANCE;
    }
}
