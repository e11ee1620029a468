package com.lanvitor.inbox

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnCaptureAndSavedNoteShowsInInbox() {
        rule.onNodeWithText("Новая заметка").assertExists()
        rule.onNodeWithText("Что нужно сделать?").performTextInput("  milk  ")
        rule.onNodeWithText("Сохранить").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Входящие").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("milk").assertExists()
    }
}
