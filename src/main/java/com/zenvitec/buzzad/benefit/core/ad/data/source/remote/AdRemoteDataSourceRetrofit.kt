/*
 * Builds the query for an ad request from the app id, the user profile, the package name, the
 * default locale and the request config. It then sends the query as a GET to the path picked from
 * the request target. Missing profile ids are sent as empty strings, while unset optional config
 * and profile fields are left out of the query. Any failure of the call reaches the caller as an
 * ApiException.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import android.content.Context
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.core.network.ApiException
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.util.Locale

/**
 * Ads and contents from the ad server (`api/v3/ads`, `api/v3/contents`), for the current user and
 * device.
 */
class AdRemoteDataSourceRetrofit(
    private val context: Context,
    private val appId: String,
    retrofit: Retrofit,
) : AdDataSource {
    /**
     * Retrofit builds the AdsApi implementation once, when this data source is constructed.
     */
    private val api: AdsApi = retrofit.create(AdsApi::class.java)

    override fun fetchAds(
        unitId: String,
        userProfile: UserProfileInternal,
        config: AdRequestConfig,
        target: RequestTarget,
    ): Single<AdsResponse> {
        // These keys are always present; a null id becomes an empty string rather than being
        // dropped, so every key reaches the server.
        val params = mutableMapOf<String, Any>(
            "app_id" to appId,
            "unit_id" to unitId,
            "device_id" to (userProfile.userDeviceId ?: ""),
            "ifa" to (userProfile.adId ?: ""),
            "publisher_user_id" to (userProfile.userId ?: ""),
            "session_key" to (userProfile.sessionKey ?: ""),
            "package_name" to context.packageName,
            "locale" to Locale.getDefault().toString(),
            "refresh" to config.refresh,
        )
        // List fields are joined with commas, so types [A, B] becomes types=A,B; a null field adds
        // no key at all, and count, gender and birth year follow the same rule.
        config.count?.let { params["count"] = it }
        config.supportedTypes?.let { params["types"] = it.joinToString(",") }
        config.revenueTypes?.let { params["revenue_types"] = it.joinToString(",") }
        config.categories?.let { params["categories"] = it.joinToString(",") }
        config.cpsCategories?.let { params["cps_categories"] = it.joinToString(",") }
        userProfile.gender?.let { params["gender"] = it }
        userProfile.birthYear?.let { params["birth_year"] = it }

        // A target of UNKNOWN is sent to the V3_ADS path; every other target uses its own path.
        val path = if (target == RequestTarget.UNKNOWN) RequestTarget.V3_ADS.path else target.path
        // Errors from the call are converted by ApiException.from before the caller sees them.
        return api.fetchAds(path, params).onErrorResumeNext { Single.error(ApiException.from(it)) }
    }

    interface AdsApi {
        /**
         * With encoded = true, Retrofit inserts the path as given, so slashes inside it, as in
         * api/v3/ads, are kept rather than escaped.
         */
        @GET("{path}")
        fun fetchAds(
            @Path(value = "path", encoded = true) path: String,
            @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        ): Single<AdsResponse>
    }
}
