/*
 * Wraps Material Text in one composable that takes only the string and uses the default styling.
 */
package app.inbox.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** One line of text, for the Java composables, which cannot call Text itself. */
@Composable
fun TextLine(text: String) {
    Text(text)
}
