package app.inbox.ui;

public final class FileActions implements functions.ZeroArgAction {
    public final int platform;
    public final activity.ResultLauncher inner;

    public FileActions(activity.ResultLauncher inner, int thiz) {
        this.platform = thiz;
        this.inner = inner;
    }

    /**
     * Platform 0 requests notification permission, and any other value launches with a fixed file
     * name.
     */
    @Override
    public final Object invoke() {
        switch (this.platform) {
            case 0: {
                this.inner.launch("android.permission.POST_NOTIFICATIONS");
                return lang.Unit.INSTANCE;
            }
        }
        this.inner.launch("inbox-статистика.csv");
        return lang.Unit.INSTANCE;
    }
}
