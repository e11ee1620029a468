package app.inbox.ui;

public final class PreferenceToggle implements functions.Function1 {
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
                this.inner.events.setFlag("haptic", bl, (flow.MutableFlow)this.inner.events.haptic);
                return lang.Unit.INSTANCE;
            }
            case 1: {
                this.inner.events.setFlag("open_keyboard", bl, (flow.MutableFlow)this.inner.events.openKeyboard);
                return lang.Unit.INSTANCE;
            }
        }
        this.inner.events.setFlag("lock_screen_text", bl, (flow.MutableFlow)this.inner.events.lockScreenText);
        return lang.Unit.INSTANCE;
    }
}
