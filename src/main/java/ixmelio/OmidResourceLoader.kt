/*
 * Reads one raw resource fully into memory and decodes it as UTF-8, with use closing the stream
 * even when reading fails.
 */
package ixmelio

import android.content.Context
import java.io.IOException
import vast.R

object OmidResourceLoader {

    /**
     * Reads the Open Measurement SDK JavaScript from raw resources.
     */
    fun readOmidScript(context: Context): String {
        val resources = context.getResources()
        return try {
            resources.openRawResource(R.raw.cylalix_v1).use { inputStream ->
                val bytes = inputStream.readBytes()
                String(bytes, 0, bytes.size, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            // The IOException is kept as the cause of an unchecked exception, so callers need not
            // catch it.
            throw UnsupportedOperationException("Yikes, omid resource not found", e)
        }
    }
}
