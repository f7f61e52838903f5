/*
 * fetch asks the repository for a unit's ads, using the profile AuthManager holds at call time,
 * and turns any nonzero response code into an ApiException. invoke builds on fetch to return the
 * ads themselves. It first initialises the creative supplement service, then passes the ads one by
 * one through it, keeping their order.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdsResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Fetches the ads of a unit for the current user. A child under the families policy gets none;
 * a creative that can't be completed drops its ad.
 */
class FetchAdUseCase(
    private val adRepository: AdRepository,
    private val authManager: AuthManager,
    private val creativeSupplementService: CreativeSupplementService,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) {
    fun fetch(unitId: String, config: AdRequestConfig, target: RequestTarget): Single<AdsResponse> {
        val userProfile = authManager.userProfile
        // The families-policy check runs before any request, so a restricted profile never reaches
        // the network.
        if (isRestrictedByFamiliesPolicyUseCase(userProfile)) {
            return Single.error(ApiException(ApiException.ErrorType.GOOGLE_AGE_POLICY))
        }
        // A reply with the age-policy code fails with GOOGLE_AGE_POLICY; any other nonzero code
        // fails with CLIENT_ERROR and the server message; only code 0 passes the response on.
        return adRepository.fetchAds(unitId, userProfile, config, target).flatMap { response ->
            if (response.code == AdMetaResponse.ERROR_CODE.ERROR_CODE_GOOGLE_AGE_POLICY.value) {
                Single.error(ApiException(ApiException.ErrorType.GOOGLE_AGE_POLICY, response.message))
            } else if (response.code != 0) {
                Single.error(ApiException(ApiException.ErrorType.CLIENT_ERROR, response.message))
            } else {
                Single.just(response)
            }
        }
    }

    operator fun invoke(unitId: String, config: AdRequestConfig, target: RequestTarget): Single<List<Ad>> {
        // init runs on every invoke, at call time, before the returned Single is subscribed.
        creativeSupplementService.init()
        // A null ads list is treated as empty, giving an empty result list; concatMapMaybe updates
        // one ad at a time in server order.
        return fetch(unitId, config, target).flatMap { response ->
            Observable.fromIterable(response.ads.orEmpty())
                .concatMapMaybe { ad ->
                    ad.unitId = unitId
                    // Every ad gets the unit id first, but an ad without a creative is then
                    // dropped from the result.
                    val creative = ad.creative ?: return@concatMapMaybe Maybe.empty()
                    // If update fails, onErrorComplete drops only that ad instead of failing the
                    // list: for three ads where the second fails, the result holds the first and
                    // the third.
                    creativeSupplementService.update(creative)
                        .map { creative -> ad.also { it.creative = creative } }
                        .toMaybe()
                        .onErrorComplete()
                }
                .toList()
        }
    }
}
