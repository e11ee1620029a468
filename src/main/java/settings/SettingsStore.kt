/*
 * Keeps three on-off settings in a private preferences file and mirrors each one in a state flow
 * for the screens. Each flag is read once at construction, with haptics and the keyboard on and
 * lock-screen text off by default; setFlag must get the flow that belongs to its key, or the file
 * and the flow disagree.
 */
package settings

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The three switches of the settings screen, kept in shared preferences across restarts. */
class SettingsStore(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    val haptic: StateFlow<Boolean> = MutableStateFlow(prefs.getBoolean("haptic", true))
    val openKeyboard: StateFlow<Boolean> = MutableStateFlow(prefs.getBoolean("open_keyboard", true))
    val lockScreenText: StateFlow<Boolean> = MutableStateFlow(prefs.getBoolean("lock_screen_text", false))

    /** Stores [value] under [key] and shows it on [flow], the flag's own flow. */
    fun setFlag(key: String, value: Boolean, flow: MutableStateFlow<Boolean>) {
        // apply changes the in-memory values at once and writes the file in the background.
        prefs.edit().putBoolean(key, value).apply()
        flow.value = value
    }
}
