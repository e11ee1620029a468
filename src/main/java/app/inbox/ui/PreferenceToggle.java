package app.inbox.ui;

public final class PreferenceToggle implements kotlin.jvm.functions.Function1 {
    public final int selectedStatusColor;
    public final DraftViewModel inner;

    public PreferenceToggle(DraftViewModel inner, int selectedStatusColor) {
        this.selectedStatusColor = selectedStatusColor;
        this.inner = inner;
    }

    /**
     * selectedStatusColor picks the setting: 0 is haptic, 1 is open_keyboard, and anything else is
     * lock_screen_text. Each key must stay paired with its own flow.
     */
    @Override
    public final Object invoke(Object object) {
        int n = this.selectedStatusColor;
        boolean bl = (Boolean)object;
        switch (n) {
            case 0: {
                this.inner.getSettings().setFlag("haptic", bl, (kotlinx.coroutines.flow.MutableStateFlow)this.inner.getSettings().getHaptic());
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.inner.getSettings().setFlag("open_keyboard", bl, (kotlinx.coroutines.flow.MutableStateFlow)this.inner.getSettings().getOpenKeyboard());
                return kotlin.Unit.INSTANCE;
            }
        }
        this.inner.getSettings().setFlag("lock_screen_text", bl, (kotlinx.coroutines.flow.MutableStateFlow)this.inner.getSettings().getLockScreenText());
        return kotlin.Unit.INSTANCE;
    }
}
