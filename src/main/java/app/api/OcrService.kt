package app.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** The card-scan upload: one JPEG part named "image"; the OCR server answers with XML text. */
interface OcrService {
    @Multipart
    @POST
    suspend fun upload(@Url url: String, @Part image: MultipartBody.Part): Response<String>
}
