/*
 * Compresses a bitmap to JPEG at quality 90 and posts it as a multipart "image" part named after
 * the current time in milliseconds. It returns the reply body as text.
 */
package network

import android.graphics.Bitmap
import app.api.OcrService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Uploads a card picture to the OCR endpoint (url) and returns its answer text.
 */
class CardScanRepository(private val ocrService: OcrService, private val url: String) {

    @Throws(IOException::class)
    suspend fun upload(bitmap: Bitmap): String {
        // An empty url fails before any compression or network work.
        if (url.isEmpty()) throw IOException("No OCR server")
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val part = MultipartBody.Part.createFormData(
            "image", "${System.currentTimeMillis()}.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())
        )
        val response = ocrService.upload(url, part)
        // An unsuccessful reply, or a successful one without a body, becomes an IOException
        // carrying the HTTP code.
        return response.body()?.takeIf { response.isSuccessful } ?: throw IOException("OCR upload failed: ${response.code()}")
    }
}
