/*
 * Refreshes two permission flags in Compose state each time the observed lifecycle resumes. One
 * flag says whether notifications may be posted, the other whether exact alarms can be scheduled.
 * Other lifecycle events change nothing, so grants made elsewhere, such as in system settings,
 * show up once the screen comes back.
 */
package app.inbox.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableState;

public final class PermissionObserver implements LifecycleEventObserver {
    public final Context context;
    public final MutableState notifications;
    public final MutableState alarms;

    public PermissionObserver(Context context, MutableState notifications, MutableState alarms) {
        this.context = context;
        this.notifications = notifications;
        this.alarms = alarms;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            boolean granted = true;
            // The check uses this process's pid and uid, so it reflects the app's own grant.
            int pid = Process.myPid();
            int uid = Process.myUid();
            Context context = this.context;
            // Anything but granted clears the flag.
            if (context.checkPermission("android.permission.POST_NOTIFICATIONS", pid, uid) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            this.notifications.setValue(granted);
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            // A missing AlarmManager counts as no exact-alarm permission instead of throwing.
            this.alarms.setValue(alarmManager != null && alarmManager.canScheduleExactAlarms());
        }
    }
}
