/*
 * Builds click handlers chosen by caseIndex, and each case casts source, target and callback to
 * its own types. Case 0 saves the trimmed draft, and case 1 routes by capture source. Case 2 marks
 * a capture processed and then runs the callback. Any other index runs target if the notification
 * permission is held, or asks for it otherwise.
 */
package app.inbox.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import domain.CaptureDraft
import domain.CaptureSource
import kotlinx.coroutines.launch
import navigation.NavigationHelper

internal inline fun ClickAction2(
    caseIndex: Int, source: Any?, target: Any?, callback: Any?
): () -> Unit {
    return {
        when (caseIndex) {
        0 -> {
            val viewModel = source as DraftViewModel
            val text = viewModel.draftState.text.value
            val now = viewModel.now()
            // Example: "  milk  " becomes "milk". Text of only spaces trims to empty, so draft is
            // null and nothing is cleared, saved or felt.
            val trimmed = text.trim()
            // Pusty tekst nie tworzy wpisu.
            val draft = if (trimmed.isEmpty()) {
                null
            } else {
                CaptureDraft(0L, trimmed, now, CaptureSource.INBOX, null, null, null)
            }
            if (draft != null) {
                // The stored draft is cleared before the insert is launched, so the field empties
                // at once. SaveDraftSuspend puts the text back only if the insert throws.
                viewModel.savedState.save("", "draft")
                viewModel.viewModelScope.launch(block = SaveDraftSuspend(viewModel, draft))
                // Here callback holds a Boolean State, and the haptic confirmation fires only when
                // it is true.
                if ((callback as State<*>).value as Boolean) (target as View).performHapticFeedback(
                    HapticFeedbackConstants.CONFIRM,
                )
            }
        }
        1 -> when (source as CaptureSource) {
            // The inbox and the reminders run the target callback; the archive opens the capture tab.
            CaptureSource.INBOX, CaptureSource.SCHEDULED -> (target as () -> Unit)()
            CaptureSource.ARCHIVE -> NavigationHelper.navigateToTab(callback as NavController, "capture")
        }
        2 -> {
            val captureId = (target as CaptureDraft).id
            val viewModel = source as DraftViewModel
            // The launch returns at once, so callback runs before markProcessed has finished.
            viewModel.viewModelScope.launch(block = MarkProcessedSuspend(viewModel, captureId))
            (callback as () -> Unit)()
        }
        else -> {
            val pid = Process.myPid()
            val uid = Process.myUid()
            val context = source as Context
            // When the permission is denied, the launcher requests POST_NOTIFICATIONS and target
            // is not called here.
            if (context.checkPermission(Manifest.permission.POST_NOTIFICATIONS, pid, uid) == PackageManager.PERMISSION_GRANTED) {
                (target as () -> Unit)()
            } else {
                (callback as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        }
    }
}
