package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult;

/**
 * What happens to a native ad: shown, clicked, its reward asked for and answered, taken part in.
 */
public interface NativeAdEventListener {
    void onImpressed(NativeAd nativeAd);

    void onClicked(NativeAd nativeAd);

    void onRewardRequested(NativeAd nativeAd);

    void onRewarded(NativeAd nativeAd, BuzzRewardResult nativeAdRewardResult);

    void onParticipated(NativeAd nativeAd);
}
