/*
 * Posts postback parameters as fields and reduces the response to success or failure, so callers
 * learn only whether the post worked.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import io.reactivex.Completable
import retrofit2.HttpException

class VideoPostbackDataSourceRetrofit(
    private val api: VideoEventServiceApi,
) : VideoPostbackDataSource {
    /**
     * A non-2xx answer becomes an HttpException error that carries that response.
     */
    override fun sendPostback(url: String, params: Map<String, String>): Completable =
        api.postToUrlWithFields(url, params).flatMapCompletable { response ->
            if (response.isSuccessful) Completable.complete() else Completable.error(HttpException(response))
        }
}
