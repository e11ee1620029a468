package app.inbox.ui;

public final class FileActions implements kotlin.jvm.functions.Function0 {
    public final int platform;
    public final androidx.activity.result.ActivityResultLauncher inner;

    public FileActions(androidx.activity.result.ActivityResultLauncher inner, int thiz) {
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
                return kotlin.Unit.INSTANCE;
            }
        }
        this.inner.launch("inbox-статистика.csv");
        return kotlin.Unit.INSTANCE;
    }
}
