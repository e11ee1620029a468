/*
 * Carries one shared text string as a ShareContent value.
 */
package app.inbox.ui

data class SharedText(val text: String) : ShareContent
