/*
 * Shared helpers for the Robolectric Compose tests: a rule type bound to MainActivity, the
 * application under test, and short steps that click, wait, type and seed the repository. Tests
 * drive the UI through tap and save, use eventually to wait for work posted to the main looper,
 * and use insert to put notes in place before a screen reads them.
 */
package app.inbox

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.lanvitor.inbox.InboxApp
import com.lanvitor.inbox.MainActivity
import domain.CaptureDraft
import domain.CaptureSource
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/**
 * Names the rule type that createAndroidComposeRule<MainActivity>() returns, so the helpers below
 * can extend it.
 */
typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Read again on each access; the cast to InboxApp fails if the test application is a different
 * class.
 */
val app: InboxApp get() = ApplicationProvider.getApplicationContext()

/** Clicks the bottom tab or the button whose text holds [label]. */
fun MainRule.tap(label: String) {
    // The node must have a click action as well as the text, so a plain title with the same words
    // is never picked; more than one match makes performClick throw.
    onNode(hasText(label, substring = true) and hasClickAction()).performClick()
    waitForIdle()
}

/** Waits until [check] holds, running the work posted to the main thread meanwhile. */
fun MainRule.eventually(check: () -> Boolean) = waitUntil(10_000) {
    // Idling the main looper on each check lets posted work run between checks; after 10 seconds
    // the wait fails with a timeout.
    ShadowLooper.idleMainLooper()
    check()
}

/** Types [text] on the capture screen and saves it. */
fun MainRule.save(text: String) {
    onNodeWithText("Что нужно сделать?").performTextInput(text)
    tap("Сохранить")
}

/** Puts a note straight into the inbox, made at [createdAt]. */
fun insert(text: String, createdAt: Long = System.currentTimeMillis()) = runBlocking {
    // runBlocking makes the insert finish before the test goes on; source INBOX puts the note in
    // the inbox, and the three nulls leave its other fields empty.
    app.repository.insert(CaptureDraft(0, text, createdAt, CaptureSource.INBOX, null, null, null))
}

