package com.zenvitec.buzzad.benefit.presentation.nativead;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad loaded for a unit, with what the user has done with it so far. Its listeners hear each
 * step.
 */
public class NativeAd {
    private final String unitId;
    private final Ad ad;
    private final List<NativeAdEventListener> listeners = new CopyOnWriteArrayList<>();

    private boolean impressed;
    private boolean clicked;
    private boolean participating;
    private boolean participated;
    private boolean rewarded;

    public NativeAd(String unitId, Ad ad) {
        this.unitId = unitId;
        this.ad = ad;
        this.rewarded = ad.getRewardStatus() == Ad.RewardStatus.RECEIVED;
    }

    public String getUnitId() {
        return unitId;
    }

    public Ad getAd() {
        return ad;
    }

    public int getId() {
        return ad.getId();
    }

    @Nullable
    public String getTitle() {
        return ad.getTitle();
    }

    @Nullable
    public String getDescription() {
        return ad.getDescription();
    }

    @Nullable
    public String getRevenueType() {
        return ad.getRevenueType();
    }

    /**
     * The whole reward of the ad: for visiting it and for its action.
     */
    public int getReward() {
        return ad.getReward() + ad.getActionReward();
    }

    /**
     * What the user can still earn: nothing once rewarded or taken part.
     */
    public int getAvailableReward() {
        return rewarded || participated ? 0 : getReward();
    }

    @Nullable
    public Product getShoppingProduct() {
        return ad.isCps() ? ad.getProduct() : null;
    }

    public boolean isImpressed() {
        return impressed;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isParticipating() {
        return participating;
    }

    public boolean isParticipated() {
        return participated;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void addNativeAdEventListener(NativeAdEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNativeAdEventListener(NativeAdEventListener listener) {
        listeners.remove(listener);
    }

    public void onImpressed() {
        impressed = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onImpressed(this);
        }
    }

    public void onClicked() {
        clicked = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onClicked(this);
        }
    }

    /**
     * The reward was asked for; the ad shows that it is being checked until the answer comes.
     */
    public void setReward() {
        participating = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onRewardRequested(this);
        }
    }

    /**
     * A reward the server says was given already counts as given.
     */
    public void bindRewardResult(BuzzRewardResult result) {
        participating = false;
        if (result == BuzzRewardResult.SUCCESS || result == BuzzRewardResult.ALREADY_PARTICIPATED) {
            rewarded = true;
        }
        for (NativeAdEventListener listener : listeners) {
            listener.onRewarded(this, result);
        }
    }

    public void markAsRewarded() {
        rewarded = true;
    }

    public void onParticipated() {
        participating = false;
        participated = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onParticipated(this);
        }
    }

    public void dispose() {
        listeners.clear();
    }
}
