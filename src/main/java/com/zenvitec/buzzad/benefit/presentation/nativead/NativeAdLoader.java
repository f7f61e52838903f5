/*
 * Turns NativeAdLoaderParams into an ad request for this loader's unit and wraps each returned Ad
 * in a NativeAd tagged with that unit id. The Single-returning loadAds does the work. The two
 * listener methods subscribe to it, deliver on the main thread, and wrap any throwable in an
 * AdError. loadAd hands over only the first ad of the list.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.network.ApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads native ads of one unit. A unit with no ad to fill fails with EMPTY_RESPONSE.
 */
public class NativeAdLoader {
    private final String unitId;

    public NativeAdLoader(String unitId) {
        this.unitId = unitId;
    }

    public interface OnAdLoadedListener {
        void onAdLoaded(NativeAd nativeAd);

        void onLoadError(AdError error);
    }

    public interface OnAdsLoadedListener {
        void onAdsLoaded(Collection<NativeAd> nativeAds);

        void onLoadError(AdError error);
    }

    /**
     * An uninitialized SDK fails at once without a request. Otherwise nothing is sent until
     * subscription, and because of defer each subscription makes a new AdsLoader and a new
     * request.
     */
    public Single<List<NativeAd>> loadAds(NativeAdLoaderParams params) {
        if (!BuzzAdBenefitBase.isInitialized()) {
            return Single.error(new AdError(AdError.AdErrorType.NOT_INITIALIZED));
        }
        // NATIVE is always requested, and IMAGE is added only when the params allow it; the
        // builder's defaults give [NATIVE, IMAGE].
        List<String> types = new ArrayList<>();
        types.add(Creative.Type.NATIVE.name());
        if (params.getImageTypesEnabled()) {
            types.add(Creative.Type.IMAGE.name());
        }
        AdRequestConfig config = new AdRequestConfig.Builder()
                .count(params.getCount())
                .supportedTypes(types)
                .refresh(params.getRefresh())
                .revenueTypes(params.getRevenueTypes())
                .build();
        return Single.defer(() -> new AdsLoader(unitId).load(config, RequestTarget.V3_ADS))
                .flatMap(ads -> {
                    // An empty result becomes an error, so every success carries at least one ad;
                    // this is what lets loadAd take ads.get(0) with no size check.
                    if (ads.isEmpty()) {
                        return Single.error(new ApiException(ApiException.ErrorType.EMPTY_RESPONSE));
                    }
                    List<NativeAd> nativeAds = new ArrayList<>();
                    for (Ad ad : ads) {
                        nativeAds.add(new NativeAd(unitId, ad));
                    }
                    return Single.just(nativeAds);
                });
    }

    public void loadAds(OnAdsLoadedListener listener, NativeAdLoaderParams params) {
        loadAds(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onAdsLoaded, e -> listener.onLoadError(new AdError(e)));
    }

    public void loadAd(OnAdLoadedListener listener, NativeAdLoaderParams params) {
        loadAds(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ads -> listener.onAdLoaded(ads.get(0)), e -> listener.onLoadError(new AdError(e)));
    }
}
