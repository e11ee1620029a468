/*
 * Writes the text as UTF-8 to the uri and returns whether it worked. A missing stream or any
 * thrown error yields false, and use closes the stream.
 */
package app.inbox.ui

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class WriteTextSuspend(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val text: String,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = runCatching {
        val stream = resolver.openOutputStream(uri) ?: error("no stream")
        stream.use { it.write(text.toByteArray(Charsets.UTF_8)) }
    }.isSuccess
}
