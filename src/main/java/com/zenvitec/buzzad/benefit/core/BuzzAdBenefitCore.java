/*
 * Holds the objects the SDK shares for one app and hands them out through getters. The user
 * profile is not stored here; each call reads it from or writes it to the auth manager.
 * Construction has a side effect: its last step calls versionContext.update(). That call moves the
 * stored SDK version code into previousVersionCode and writes the current one, so isUpdated is
 * meaningful only after a core is built.
 */
package com.zenvitec.buzzad.benefit.core;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListenerInternal;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.lib.header.HeaderBuilder;

/**
 * The SDK's state for one app: who the user is (through the auth manager) and where ad events go.
 */
public class BuzzAdBenefitCore {
    private final Context applicationContext;
    private final String appId;
    private final DataStore dataStore;
    private final AuthManager authManager;
    private final VersionContext versionContext;
    private final HeaderBuilder headerBuilder;
    private final CampaignEventDispatcher campaignEventDispatcher;
    private final VideoEventDispatcher videoEventDispatcher;

    public BuzzAdBenefitCore(Context context, String appId, DataStore dataStore, AuthManager authManager,
                             VersionContext versionContext, HeaderBuilder headerBuilder,
                             CampaignEventDispatcher campaignEventDispatcher,
                             VideoEventDispatcher videoEventDispatcher) {
        // Only the application context is kept, so passing in an Activity does not keep that
        // Activity alive through the core.
        this.applicationContext = context.getApplicationContext();
        this.appId = appId;
        this.dataStore = dataStore;
        this.authManager = authManager;
        this.versionContext = versionContext;
        this.headerBuilder = headerBuilder;
        this.campaignEventDispatcher = campaignEventDispatcher;
        this.videoEventDispatcher = videoEventDispatcher;
        // On a first run nothing is stored, so previousVersionCode stays null and isUpdated is
        // false. After a move from a stored 60200 to 60304, previousVersionCode is 60200 and
        // isUpdated is true.
        versionContext.update();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getAppId() {
        return appId;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    public VersionContext getVersionContext() {
        return versionContext;
    }

    public HeaderBuilder getHeaderBuilder() {
        return headerBuilder;
    }

    public CampaignEventDispatcher getCampaignEventDispatcher() {
        return campaignEventDispatcher;
    }

    public VideoEventDispatcher getVideoEventDispatcher() {
        return videoEventDispatcher;
    }

    /**
     * Nothing is cached here; each call returns what the auth manager returns at that moment.
     */
    public UserProfileInternal getUserProfile() {
        return authManager.getUserProfile();
    }

    public void setUserProfile(UserProfileInternal userProfile) {
        authManager.setUserProfile(userProfile);
    }

    public void updateUserProfileAndSession(UserProfileInternal userProfile,
                                            SessionReadyListenerInternal sessionReadyListener) {
        authManager.updateUserProfileAndSession(userProfile, sessionReadyListener);
    }
}
