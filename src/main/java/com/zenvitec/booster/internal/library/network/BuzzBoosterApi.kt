/*
 * Declares the Retrofit service from which the network module builds the SDK's client. Each method
 * maps one HTTP call to an RxJava 2 type: reads return a Single that emits the parsed body once or
 * fails, and event and token calls return a Completable that carries no body. Most calls put the
 * app key in the path and send a buid header, while the referral and action calls take their whole
 * path from the caller. For calls to the base URL's host, the interceptor adds the shared headers
 * on top of the ones each method sets.
 */
package com.zenvitec.booster.internal.library.network

import com.zenvitec.booster.internal.feature.banner.infrastructure.dto.BannerResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationResultDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationResultDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageItemResponseDto
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointDto
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMTokenDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRedemptionHistoryResponseDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointResponseDto
import com.zenvitec.booster.internal.feature.reward.infrastructure.dto.MyRewardsRemoteDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BuzzBoosterApi {
    /**
     * This is the only app-keyed call that sends no per-user header, neither buid nor Buzz-UUID.
     */
    @GET("sdk/{appKey}/config")
    fun fetchBuzzBoosterConfig(
        @Path("appKey") appKey: String,
    ): Single<BuzzBoosterConfigResponseDto>

    @GET("sdk/{appKey}/pointsystem/my-point")
    fun fetchPoint(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<PointResponseDto>

    /**
     * The page number goes out as a query parameter, so page 2 requests
     * sdk/{appKey}/pointsystem/point-redemption-history?page=2, and each page needs its own call.
     */
    @GET("sdk/{appKey}/pointsystem/point-redemption-history")
    fun fetchPointRedemptionHistories(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
        @Query("page") page: Int,
    ): Single<List<PointRedemptionHistoryResponseDto>>

    @GET("sdk/{appKey}/campaigns/{campaignId}")
    fun fetchCampaign(
        @Path("appKey") appKey: String,
        @Path("campaignId") campaignId: String,
        @Header("buid") buid: String,
    ): Single<CampaignResponseDto>

    /**
     * The banner, list and popup entry points use the sdk/v1 prefix, while most other app-keyed
     * paths have no version segment.
     */
    @GET("sdk/v1/{appKey}/entrypoints/banner")
    fun fetchBanners(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<List<BannerResponseDto>>

    @GET("sdk/v1/{appKey}/entrypoints/list")
    fun fetchListEntryPoints(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<List<ListEntryPointDto>>

    /**
     * Because the path is encoded, the value is inserted without escaping, so a/b/verify keeps its
     * slashes instead of becoming a%2Fb%2Fverify. The result is resolved against the base URL, so
     * a full URL with a scheme reaches its own host, where the interceptor adds no headers.
     */
    @POST("{verificationUrl}")
    fun verifyReferral(
        @Body referralVerificationRequestDto: ReferralVerificationRequestDto,
        @Path(value = "verificationUrl", encoded = true) verificationUrl: String,
    ): Single<ReferralVerificationResultDto>

    /**
     * This follows the same unescaped-path rule as verifyReferral and sends the authorization DTO
     * as the JSON body.
     */
    @POST("{authorizationUrl}")
    fun authorizeReferral(
        @Body referralAuthorizationRequestDto: ReferralAuthorizationRequestDto,
        @Path(value = "authorizationUrl", encoded = true) authorizationUrl: String,
    ): Single<ReferralAuthorizationResultDto>

    /**
     * buid is set here because the interceptor never adds it on any host.
     */
    @GET("{actionUrl}")
    fun sendCampaignAction(
        @Path(value = "actionUrl", encoded = true) actionUrl: String,
        @Header("buid") buid: String,
    ): Single<CampaignPageResponseDto>

    @GET("sdk/{appKey}/gifticons")
    fun fetchGifticons(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Single<List<GifticonRemoteDto>>

    /**
     * The response has the same list type as fetchGifticons, so callers can map both results the
     * same way.
     */
    @POST("sdk/{appKey}/gifticons/download")
    fun publishGifticon(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
        @Body publishGifticonRequestDto: PublishGifticonRequestDto,
    ): Single<List<GifticonRemoteDto>>

    @GET("sdk/{appKey}/my-rewards")
    fun fetchMyRewards(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Single<MyRewardsRemoteDto>

    @GET("sdk/v1/{appKey}/entrypoints/popup")
    fun fetchInAppMessages(
        @Path("appKey") appKey: String,
        @Header("buid") buid: String,
    ): Single<List<InAppMessageItemResponseDto>>

    @GET("sdk/v1/{appKey}/campaign-type/{campaignType}")
    fun fetchCampaignWithType(
        @Path("appKey") appKey: String,
        @Path("campaignType") campaignType: String,
        @Header("buid") buid: String,
    ): Single<CampaignResponseDto>

    /**
     * A raw JsonObject is posted as it is, with no DTO in between, and the Completable signals
     * only success or error.
     */
    @POST("sdk/{appKey}/event")
    fun sendEvent(
        @Header("Buzz-UUID") buzzUuid: String,
        @Body jsonObject: JsonObject,
        @Path("appKey") appKey: String,
    ): Completable

    /**
     * This is the batch form of sendEvent: a JsonArray body posted to the plural events path.
     */
    @POST("sdk/{appKey}/events")
    fun sendEvents(
        @Header("Buzz-UUID") buzzUuid: String,
        @Body jsonArray: JsonArray,
        @Path("appKey") appKey: String,
    ): Completable

    @POST("sdk/{appKey}/token")
    fun sendToken(
        @Body fcmTokenDto: FCMTokenDto,
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Completable

    /**
     * This call uses the same path as sendToken but the DELETE method, and it sends no body, only
     * buid and the app key.
     */
    @DELETE("sdk/{appKey}/token")
    fun deleteToken(
        @Header("buid") buid: String,
        @Path("appKey") appKey: String,
    ): Completable
}
