/*
 * End-to-end tests of MainActivity's Compose UI under Robolectric, built from the shared tap, save
 * and eventually helpers. They cover the start screen, routing for every tab, and back navigation
 * from a note and from the stats screen. They also check that the reminders screen shows banners
 * for missing notification and exact alarm permissions, and clears them after the activity resumes
 * with both allowed.
 */
package com.lanvitor.inbox

import android.Manifest
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import app.inbox.MainRule
import app.inbox.app
import app.inbox.eventually
import app.inbox.save
import app.inbox.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule: MainRule = createAndroidComposeRule<MainActivity>()

    private fun back() {
        // Calls the back dispatcher on the activity's thread, so the app's back handlers run as on
        // a system back; waitForIdle lets the screen settle before the assertions.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    @Test
    fun startsOnCaptureAndASavedNoteCountsOnTheInboxTab() {
        rule.onNodeWithText("Новая заметка").assertExists()
        rule.save("milk")
        // The inbox tab shows the new count only after the save reaches the repository through
        // posted work, so the test waits rather than asserting at once.
        rule.eventually { rule.onAllNodes(hasText("Входящие (1)") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.tap("Входящие")
        rule.onNodeWithText("milk").assertExists()
    }

    @Test
    fun eachTabOpensItsScreen() {
        rule.tap("Входящие")
        rule.onAllNodesWithText("Входящие").assertCountEquals(2)
        rule.tap("Напоминания")
        rule.onAllNodesWithText("Напоминания").assertCountEquals(2)
        rule.tap("Архив")
        rule.onNodeWithText("Экспорт").assertExists()
        rule.tap("Настройки")
        rule.onNodeWithText("Системные настройки").assertExists()
        rule.tap("Запись")
        rule.onNodeWithText("Новая заметка").assertExists()
    }

    @Test
    fun backReturnsFromANoteAndFromTheStats() {
        rule.save("milk")
        rule.tap("Входящие")
        // The saved note appears in the list only after posted work runs, so the test waits for
        // it.
        rule.eventually { rule.onAllNodesWithText("milk").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("milk").performClick()
        // Opening the note shows a screen with this label; back must remove it and show the list
        // with the note again.
        rule.onNodeWithText("Обработано").assertExists()
        back()
        rule.onNodeWithText("Обработано").assertDoesNotExist()
        rule.onNodeWithText("milk").assertExists()
        rule.tap("Архив")
        // Stats are opened from the archive screen, and back returns to the archive screen, not
        // out of the app.
        rule.tap("Статистика")
        rule.onNodeWithText("Экспорт в CSV").assertExists()
        back()
        rule.onNodeWithText("Экспорт").assertExists()
    }

    private fun resume() {
        // Moving down to STARTED and back to RESUMED takes the activity through pause and resume
        // again, so anything read on resume is read once more.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
    }

    @Test
    fun theRemindersAskForMissingPermissionsReadAgainOnResume() {
        // Exact alarms start disallowed; the first check shows notification permission also starts
        // ungranted.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        resume()
        rule.tap("Напоминания")
        rule.onNodeWithText("Уведомления выключены").assertExists()
        rule.onNodeWithText("Точные напоминания выключены").assertExists()
        // Index 0 is the notification button and index 1 the exact alarm button, matching the
        // order of the two banners.
        val allow = rule.onAllNodes(hasText("Разрешить"))
        allow[0].performClick()
        // Notifications ask for the runtime POST_NOTIFICATIONS permission, while exact alarms open
        // the system settings page instead.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList())
        allow[1].performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(rule.activity).nextStartedActivity.action)
        // Granting both from the test and resuming must clear both banners, which shows they are
        // re-read on resume and not fixed when the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        resume()
        rule.onNodeWithText("Уведомления выключены").assertDoesNotExist()
        rule.onNodeWithText("Точные напоминания выключены").assertDoesNotExist()
    }
}
