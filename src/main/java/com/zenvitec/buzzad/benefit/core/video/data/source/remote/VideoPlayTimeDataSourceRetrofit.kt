/*
 * Sends play time by posting the map as the request body and keeps only completion: the answer is
 * dropped, and errors pass through.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import io.reactivex.Completable

class VideoPlayTimeDataSourceRetrofit(
    private val api: VideoEventServiceApi,
) : VideoPlayTimeDataSource {
    override fun sendPlayTime(url: String, body: Map<String, String>): Completable =
        api.postToUrlWithRequestBody(url, body).ignoreElement()
}
