/*
 * Draws one note: its text above its creation date and time, with a copy button at the end of the
 * row. The button puts the text on the clipboard as plain text and only then calls back.
 */
package components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.inbox.ui.TextBoxContent
import com.lanvitor.inbox.R
import domain.CaptureDraft

object InboxItemView {
    /** A note's text and when it was made; the icon copies the text, then [onCopy] runs. */
    @Composable
    fun Content(item: CaptureDraft, context: Context, onCopy: () -> Unit) {
        // Date and time are formatted for the device's locale and time zone.
        val made = DateUtils.formatDateTime(context, item.createdAtMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text column all the width the icon leaves, so long text wraps
            // instead of pushing the button off the row.
            Column(Modifier.weight(1f)) {
                Text(item.text, style = MaterialTheme.typography.bodyLarge)
                Text(made, style = MaterialTheme.typography.bodySmall)
            }
            IconButton(onClick = {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("inbox", item.text))
                onCopy()
            }) {
                // The icon goes through TextBoxContent at 24, with the copy label as its
                // description.
                TextBoxContent(Icons.Filled.Share, stringResource(R.string.copy), 24f).invoke(currentComposer, 0)
            }
        }
    }
}
