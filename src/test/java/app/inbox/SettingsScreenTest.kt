/*
 * Checks the settings screen, which the @Before step opens by tapping its tab before every test.
 * It confirms that three switches flip stored flags, which a fresh SettingsStore reads back. It
 * also confirms that each button starts a system settings activity with the expected action and
 * data.
 */
package app.inbox

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lanvitor.inbox.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val rule: MainRule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openSettings() = rule.tap("Настройки")

    /**
     * The order is haptic, keyboard, lock screen text, and the first test assumes the switches
     * appear on screen in this order.
     */
    private fun flags(store: SettingsStore) = listOf(store.haptic.value, store.openKeyboard.value, store.lockScreenText.value)

    private fun started(button: String): Intent {
        // Scrolling first brings a lower button into view before it is clicked.
        rule.onNodeWithText(button).performScrollTo().performClick()
        // Takes the started intent that Robolectric recorded for the activity, so each call reads
        // the intent started by its own click.
        return shadowOf(rule.activity).nextStartedActivity
    }

    @Test
    fun eachSwitchFlipsItsFlagAndTheFlagOutlivesTheApp() {
        // By default haptic and keyboard opening are on, and lock screen text is off.
        assertEquals(listOf(true, true, false), flags(app.settings))
        val switches = rule.onAllNodes(isToggleable())
        for (i in 0..2) switches[i].performClick()
        rule.waitForIdle()
        assertEquals(listOf(false, false, true), flags(app.settings))
        // A new SettingsStore built on the same context reads what was stored, so the flags
        // outlive the in-memory store.
        assertEquals(listOf(false, false, true), flags(SettingsStore(app)))
    }

    @Test
    fun eachButtonOpensItsSettings() {
        val notifications = started("Настройки уведомлений")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals(app.packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        val alarms = started("Точные напоминания")
        // The exact alarm request carries the package as a package: data URI, not as an extra like
        // the notification request.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM to "package:${app.packageName}", alarms.action to alarms.dataString)
        assertEquals(Settings.ACTION_SETTINGS, started("Системные настройки").action)
    }
}
