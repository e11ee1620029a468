/*
 * Opens a system settings screen chosen by kind. Kind 0 opens the app's notification settings and
 * kind 1 the exact-alarm request page. Any other value runs openSystemSettings and returns its
 * result as it is.
 */
package app.inbox.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SettingsLauncher implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final Context context;

    public SettingsLauncher(Context context, int kind)
    {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
            {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                Context context = this.context;
                // The package extra names this app, so the page opens on the app's own entry.
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                context.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            {
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                Context context = this.context;
                // The data URI is "package:" followed by the app's package name, which points the
                // page at this app.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                return widgets.Widgets.openSystemSettings(this.context);
            }
        }
    }
}
