package app.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Plain file downloads (the courier images). */
interface FileInterface {
    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
