package com.zenvitec.buzzad.benefit.presentation.feed.game;

import android.app.Activity;
import android.content.Context;

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile;
import com.zenvitec.buzzad.benefit.feed.benefithub.NavigateToRouletteCallback;

import io.reactivex.Completable;

/**
 * A game the feed can open from its event zone (the roulette). The hub gets none unless a game
 * module hands one in.
 */
public interface SdkFeedGame {
    boolean isIntegrated();

    boolean isProfileSet();

    void setProfile(ExternalProfile externalProfile, String adId);

    void setZenvitecEnabled(boolean enabled);

    Completable launch(Context context);

    boolean isAvailable();

    void start(Activity activity, NavigateToRouletteCallback callback);
}
