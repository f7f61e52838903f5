/*
 * Turns the raw HTTP answer to a video click into either the parsed response or a typed
 * VideoClickError.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.data.valueobject.VideoClickErrorType
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import io.reactivex.Single

/**
 * The click of a video ad answers the postback URL of its reward, or an error code.
 */
class VideoDataSourceRetrofit(
    private val api: VideoEventServiceApi,
) : VideoDataSource {
    /**
     * flatMap only sees a response that arrived, so transport failures from the api's Single reach
     * the caller as they are, not as VideoClickError.
     */
    override fun requestClick(url: String): Single<VideoClickResponse> =
        api.requestClickOfVideoSdkCovi(url).flatMap { response ->
            val body = response.body()
            // Branches are tried top to bottom. A 200 that has a body but no postbackUrl falls
            // past the first two. If its code maps to ALREADY_PARTICIPATED, it yields that error;
            // otherwise it yields REQUEST_ERROR.
            when {
                response.isSuccessful && body != null && body.postbackUrl != null -> Single.just(body)
                response.code() >= 500 -> Single.error(VideoClickError(VideoClickError.ErrorType.UNKNOWN_SERVER_ERROR))
                VideoClickErrorType.fromCode(body?.code) == VideoClickErrorType.ALREADY_PARTICIPATED ->
                    Single.error(VideoClickError(VideoClickError.ErrorType.ALREADY_PARTICIPATED))
                else -> Single.error(VideoClickError(VideoClickError.ErrorType.REQUEST_ERROR))
            }
        }
}
