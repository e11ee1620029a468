package app.inbox.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanvitor.inbox.R

/** Button contents shared by several dialogs. */
object ContentLambdas {
    /** The label of a button that closes a dialog without doing its action. */
    @JvmField
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
}
