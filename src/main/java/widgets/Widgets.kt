/*
 * Opens the device's settings screen from any context and returns Unit as Any, for callers that
 * expect a value.
 */
@file:JvmName("Widgets")

package widgets

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system settings. */
fun openSystemSettings(context: Context): Any {
    context.startActivity(Intent(Settings.ACTION_SETTINGS))
    return Unit
}
