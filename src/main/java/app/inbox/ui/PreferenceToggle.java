/*
 * Writes a switch's new Boolean value to one of three named settings through the view model's
 * settings object. Each write passes the key, the value and the matching state flow.
 */
package app.inbox.ui;

public final class PreferenceToggle implements kotlin.jvm.functions.Function1 {
    public final int setting;
    public final DraftViewModel viewModel;

    public PreferenceToggle(DraftViewModel viewModel, int setting) {
        this.setting = setting;
        this.viewModel = viewModel;
    }

    /**
     * setting picks the switch: 0 is haptic, 1 is open_keyboard, and anything else is
     * lock_screen_text. Each key must stay paired with its own flow.
     */
    @Override
    public final Object invoke(Object object) {
        int setting = this.setting;
        // Unboxing throws on a null or non-Boolean argument before any write happens.
        boolean value = (Boolean)object;
        switch (setting) {
            case 0: {
                // The flow getter's result is cast to MutableStateFlow, so it must really be one
                // or the cast throws.
                this.viewModel.getSettings().setFlag("haptic", value, (kotlinx.coroutines.flow.MutableStateFlow)this.viewModel.getSettings().getHaptic());
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.getSettings().setFlag("open_keyboard", value, (kotlinx.coroutines.flow.MutableStateFlow)this.viewModel.getSettings().getOpenKeyboard());
                return kotlin.Unit.INSTANCE;
            }
        }
        this.viewModel.getSettings().setFlag("lock_screen_text", value, (kotlinx.coroutines.flow.MutableStateFlow)this.viewModel.getSettings().getLockScreenText());
        return kotlin.Unit.INSTANCE;
    }
}
