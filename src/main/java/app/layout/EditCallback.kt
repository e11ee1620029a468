/*
 * A listener for editor changes; DEFAULT is the shared instance that does nothing.
 */
package app.layout

/** Told of an editor's changes; [DEFAULT] ignores them. */
interface EditCallback {
    companion object {
        val DEFAULT = object : EditCallback {}
    }
}
