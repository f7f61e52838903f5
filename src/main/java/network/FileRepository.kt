package network

import app.api.FileInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads files into a folder, each under the last segment of its URL.
 */
class FileRepository(private val fileInterface: FileInterface) {

    /** One entry per URL, in order: true when that file was saved. */
    suspend fun downloadFiles(urls: List<String>, dir: File): List<Boolean> = coroutineScope {
        urls.map { url -> async(Dispatchers.IO) { download(url, dir) } }.awaitAll()
    }

    private suspend fun download(url: String, dir: File): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = fileInterface.download(url)
            val body = response.body()
            if (!response.isSuccessful || body == null) return@withContext false
            dir.mkdirs()
            File(dir, url.substringAfterLast('/').substringBefore('?')).outputStream().use { out ->
                body.byteStream().use { it.copyTo(out) }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
