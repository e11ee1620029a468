/*
 * Starts an activity-result launcher with one of two fixed string inputs, chosen by kind.
 */
package app.inbox.ui;

public final class FileActions implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Both branches pass a String, so the launcher must accept String input.
     */
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public FileActions(androidx.activity.result.ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    /**
     * Kind 0 requests notification permission, and any other value launches with a fixed file
     * name.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Sends the notification permission name as the launcher's input.
                this.launcher.launch("android.permission.POST_NOTIFICATIONS");
                return kotlin.Unit.INSTANCE;
            }
        }
        this.launcher.launch("inbox-статистика.csv");
        return kotlin.Unit.INSTANCE;
    }
}
