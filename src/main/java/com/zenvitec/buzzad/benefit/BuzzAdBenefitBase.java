/*
 * Keeps the reward SDK's shared state in one process-wide object. The constructor hands the object
 * to the base component's inject method, and the getters return the fields as they stand. The
 * banner wrapper is made on first request under the instance lock. The BuzzBooster switch is a
 * plain flag.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.LauncherInternal;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerFactory;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper;
import com.zenvitec.config.RemoteConfigs;
import com.zenvitec.lib.config.RemoteConfig;

/**
 * Process-wide base of the reward SDK, made by init() from the base component. getInstance()
 * throws until then; isInitialized() tells.
 */
public class BuzzAdBenefitBase {
    /**
     * Read by BenefitBI setup; ZenvitecSdk.disableBuzzInsight() clears it before init.
     */
    public static boolean isBuzzInsightEnabled = true;

    /**
     * Volatile, so isInitialized and getInstance see the fully built object without taking the
     * lock.
     */
    public static volatile BuzzAdBenefitBase instance;

    public BuzzAdBenefitCore core;
    public BuzzAdBenefitBaseConfig config;
    BuzzAdBenefitRemoteConfig buzzAdBenefitRemoteConfig;
    public PostNotificationPermissionHelper postNotificationPermissionHelper;

    /**
     * Returned by getBenefitBaseComponent.
     */
    private final BuzzAdBenefitBaseComponent benefitBaseComponent;
    /**
     * Null until getBuzzBanner first creates it.
     */
    private BuzzBannerWrapper buzzBanner;
    /**
     * Starts true; only setBuzzBoosterEnabled changes it.
     */
    private boolean buzzBoosterEnabled = true;

    private BuzzAdBenefitBase(BuzzAdBenefitBaseComponent component) {
        benefitBaseComponent = component;
        // Runs last, so inject already sees benefitBaseComponent set.
        component.inject(this);
    }

    /**
     * Only the first call builds the instance; later calls keep it.
     */
    public static synchronized void init(BuzzAdBenefitBaseComponent component) {
        // The class lock lets two racing first calls build only one instance. A component passed
        // on a later call is ignored without an error.
        if (instance == null) {
            instance = new BuzzAdBenefitBase(component);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static BuzzAdBenefitBase getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BuzzAdBenefit is not initialized. Call BuzzBenefit init first.");
        }
        return instance;
    }

    public BuzzAdBenefitCore getCore() {
        return core;
    }

    public BuzzAdBenefitBaseConfig getConfig() {
        return config;
    }

    public RemoteConfigs getRemoteConfigs() {
        return buzzAdBenefitRemoteConfig.getRemoteConfigs();
    }

    /**
     * One unit's remote config (the native hub's feed/pop banner flags and placement ids).
     */
    public RemoteConfig getRemoteConfig(String unitId) {
        return buzzAdBenefitRemoteConfig.getRemoteConfig(unitId);
    }

    public PostNotificationPermissionHelper getPostNotificationPermissionHelper() {
        return postNotificationPermissionHelper;
    }

    public BuzzAdBenefitBaseComponent getBenefitBaseComponent() {
        return benefitBaseComponent;
    }

    /**
     * The feed unit's launcher when it has one, else the default one.
     */
    public LauncherInternal getLauncher() {
        // A missing feed config, or a launcher that is not a LauncherInternal, gives a new
        // DefaultLauncher on each such call.
        UnitConfig feedConfig = config.getFeedConfig();
        Launcher launcher = feedConfig == null ? null : feedConfig.getLauncher();
        return launcher instanceof LauncherInternal ? (LauncherInternal) launcher : new DefaultLauncher();
    }

    /**
     * The instance lock makes concurrent first calls share one wrapper.
     */
    public synchronized BuzzBannerWrapper getBuzzBanner() {
        if (buzzBanner == null) {
            buzzBanner = BuzzBannerFactory.Companion.create();
        }
        return buzzBanner;
    }

    public boolean isBuzzBoosterEnabled() {
        return buzzBoosterEnabled;
    }

    public void setBuzzBoosterEnabled(boolean enabled) {
        buzzBoosterEnabled = enabled;
    }
}
