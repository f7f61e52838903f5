/*
 * Starts the benefit SDK once per process and keeps the result as a static singleton. init, under
 * a class-wide lock, adjusts the pop config, toggles the restart receiver, builds the Dagger
 * component and lets it fill this object's injected fields. It then sets up the base SDK, optional
 * insight tracking, the entry point and the banner age check, and finally listens for
 * session-ready broadcasts. When a session is ready, four remote requests run on the io scheduler
 * and report on the main thread. Their results are only logged, except the banner key pair, which
 * starts the banner. The static accessors return null and log an error before init.
 */
package com.zenvitec.buzzad.benefit;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks;
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker;
import com.zenvitec.buzzad.benefit.buzzbanner.BuzzBannerFamiliesAgeVerifier;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListenerInternal;
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider;
import com.zenvitec.buzzad.benefit.interactor.PopInteractor;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal;
import com.zenvitec.buzzad.benefit.pop.restart.RestartReceiver;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager;
import com.zenvitec.buzzbenefit.BuzzBenefitConfig;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.entrypoint.BuzzEntryPoint;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

public class BuzzBenefitInternal {
    /**
     * Written only inside the class lock in init and read without locking by getInstance; volatile
     * makes that write visible to the unlocked reads.
     */
    static volatile BuzzBenefitInternal instance;
    /**
     * Filled by the component's inject call in init, together with remoteConfigService; both stay
     * null until then.
     */
    PrivacyPolicyManager privacyPolicyManager;

    BuzzAdBenefitRemoteConfigService remoteConfigService;

    public final BuzzAdBenefitProvider buzzAdBenefitProvider;
    private final BuzzBenefitConfig config;

    /**
     * Set in init after BuzzAdBenefitBase.init, and shared with the banner age verifier when the
     * banner is integrated.
     */
    IsRestrictedByFamiliesPolicyUseCase restrictedByFamiliesPolicyUseCase;

    public static BuzzBenefitInternal getInstance() {
        return instance;
    }

    /**
     * Returns null, after logging an error, when init has not run yet, so callers must null-check.
     */
    public static PrivacyPolicyManager getPrivacyPolicyManager() {
        if (getInstance() == null) {
            BuzzLog.e("BuzzBenefit", "BuzzBenefit is not initialized. Check `BuzzBenefit.init` method.");
            return null;
        }
        return getInstance().privacyPolicyManager;
    }

    /**
     * Like getPrivacyPolicyManager, this yields null with an error log before init. Otherwise it
     * reads the profile from the core held by BuzzAdBenefitBase.
     */
    public static UserProfileInternal getUserProfile() {
        if (getInstance() == null) {
            BuzzLog.e("BuzzBenefit", "BuzzBenefit is not initialized. Check `BuzzBenefit.init` method.");
            return null;
        } else {
            return getInstance().getCore().getUserProfile();
        }
    }

    /**
     * Always returns a new config built from the given one. The pop entry is replaced by
     * PopConfigInternal.Companion.copyOf only when pop is integrated and the pop config exists
     * with an empty unit id. For example, a unit id of "" is replaced, while "abc" or a missing
     * pop config leaves the copy unchanged.
     */
    private static BuzzBenefitConfig applyPopConfig(Context context, BuzzBenefitConfig config) {
        BuzzBenefitConfig.Builder configBuilder = new BuzzBenefitConfig.Builder(config);
        if(PopInteractor.isPopIntegrated()) {
            PopConfigInternal popConfig = config.getUnitConfig(PopConfigInternal.class);
            if (null != popConfig && popConfig.getUnitId().isEmpty()) {
                configBuilder.setPopConfig(PopConfigInternal.Companion
                        .copyOf(popConfig, context));
            }
        }
        return configBuilder.build();
    }

    /**
     * Only the first call does any work. Later calls, including those with a different config,
     * return the existing instance and ignore their arguments.
     */
    public static BuzzBenefitInternal init(Context context, BuzzBenefitConfig config) {
        synchronized (BuzzBenefitInternal.class) {
            if (instance == null) {
                BuzzLog.setEnabled(false);
                BuzzLog.d("BuzzBenefit", "BuzzBenefit:init()");
                // From here on the adjusted config is used, for the receiver toggle, the component
                // and the stored instance alike.
                config = applyPopConfig(context, config);
                updatePopRestartReceiver(context.getApplicationContext(), config);

                BuzzAdBenefitProvider buzzAdBenefitProvider = new BuzzAdBenefitProvider();
                BuzzAdBenefitComponent buzzAdBenefitComponent = buzzAdBenefitProvider.createBuzzAdBenefitComponent(
                        context.getApplicationContext(),
                        config
                );
                // The provider is registered under the key "BuzzAdBenefit" in the shared provider
                // map and handed to the pop interactor before the instance exists.
                Injection.INSTANCE.getProviderMap().put("BuzzAdBenefit", buzzAdBenefitProvider);
                PopInteractor.initPopProvider(buzzAdBenefitProvider);

                // Assigned before inject and the remaining steps, so code below that goes through
                // getInstance(), such as getUserProfile, already finds it.
                instance = new BuzzBenefitInternal(context.getApplicationContext(), config, buzzAdBenefitProvider);

                // Fills privacyPolicyManager and remoteConfigService; fetchRemoteConfigs and the
                // other fetches need remoteConfigService to be set here.
                buzzAdBenefitComponent.inject(instance);
                BuzzAdBenefitBaseComponent buzzAdBenefitBaseComponent = buzzAdBenefitComponent.getBuzzAdBenefitBaseComponent();

                // BenefitBI.init runs only when the insight flag on BuzzAdBenefitBase is set;
                // otherwise it is skipped with a debug log.
                if (BuzzAdBenefitBase.isBuzzInsightEnabled) {
                    BuzzLog.d("BuzzBenefit", "BuzzAdBenefit:init() INIT BuzzInsight because it is enabled");
                    BenefitBI.init(context, config.getAppId(), buzzAdBenefitBaseComponent);
                } else {
                    BuzzLog.d("BuzzBenefit", "BuzzAdBenefit:init() SKIP BuzzInsight init because it is disabled");
                }

                BuzzAdBenefitBase.init(buzzAdBenefitBaseComponent);

                // A failing entry point setup is logged as a warning and swallowed, so the steps
                // after it still run.
                try {
                    BuzzEntryPoint.Companion.init(context, buzzAdBenefitComponent);
                }catch (Exception e){
                    BuzzLog.w("BuzzBenefit", "BuzzEntryPoint init failed: " + e.getMessage());
                }

                // Receives the caller's original context, not the application context used in the
                // other steps.
                config.invokeOnInitialized(context);

                instance.restrictedByFamiliesPolicyUseCase = buzzAdBenefitComponent.isRestrictedByFamiliesPolicyUseCase();
                // The age verifier is attached only to an integrated banner; a banner that is not
                // integrated is left without this verifier.
                if (BuzzAdBenefitBase.getInstance().getBuzzBanner().isIntegrated()) {
                    BuzzAdBenefitBase.getInstance().getBuzzBanner().setBuzzBannerAgeVerifier(
                            new BuzzBannerFamiliesAgeVerifier(instance.restrictedByFamiliesPolicyUseCase)
                    );
                }

                // Registering asks getUserProfile for the profile, which goes through
                // getInstance() and the base core. That is why this call comes after both the
                // instance assignment and BuzzAdBenefitBase.init.
                instance.registerSessionReadyReceiver();

                GeneralEventTracker.INSTANCE.trackEventTypeInitSdkNameAppOpen();

                // Casts the application context to Application in order to register lifecycle
                // callbacks. Each first init adds one AppResumeBiEventCallbacks.
                Application application = (Application) context.getApplicationContext();
                application.registerActivityLifecycleCallbacks(new AppResumeBiEventCallbacks());
            }
        }

        return instance;
    }


    BuzzBenefitInternal(Context context, BuzzBenefitConfig config, BuzzAdBenefitProvider buzzAdBenefitProvider) {
        this.buzzAdBenefitProvider = buzzAdBenefitProvider;
        this.config = config;
    }

    public BuzzBenefitConfig getConfig() {
        return config;
    }

    /**
     * Not cached: each call reads core from the current BuzzAdBenefitBase instance.
     */
    public BuzzAdBenefitCore getCore() {
        return BuzzAdBenefitBase.getInstance().core;
    }

    public void showInquiryPage(Context context) {
        InquiryManager.showInquiryPage(context);
    }

    /**
     * No field keeps this receiver, so this class never unregisters it. Each session-ready
     * broadcast triggers onSessionReady again.
     */
    private void registerSessionReadyReceiver() {
        BroadcastReceiver sessionReadyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSessionReady(context);
            }
        };
        registerSessionReadyBroadcastReceiver(getContext(), sessionReadyReceiver);
    }

    /**
     * Runs the request on the io scheduler and calls back on the main thread. Success and failure
     * are only logged, and nothing retries.
     */
    private void fetchRemoteConfigs() {
        remoteConfigService.fetchRemoteConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BuzzBenefitInternal::onFetchRemoteConfigsSuccess,
                        BuzzBenefitInternal::logRemoteConfigsError
                );
    }

    private void fetchWebThemeMode() {
        remoteConfigService.fetchBuzzBenefitWebThemeMode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BuzzBenefitInternal::logWebThemeModeSuccess,
                        BuzzBenefitInternal::logWebThemeModeError
                );
    }

    private void fetchWebThemeColor() {
        remoteConfigService.fetchBuzzBenefitWebThemeColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BuzzBenefitInternal::logWebThemeColorSuccess,
                        BuzzBenefitInternal::logWebThemeColorError
                );
    }

    /**
     * Only this fetch acts on its result: the returned key and secret pair goes to initBuzzBanner
     * on the main thread.
     */
    private void fetchBannerAppKey(Context context) {
        remoteConfigService.getBannerAppKeyToSecret()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (result) -> initBuzzBanner(context, result),
                        BuzzBenefitInternal::logBannerKeyError
                );
    }

    private static void onFetchRemoteConfigsSuccess() {
        BuzzLog.d("BuzzBenefit", "fetchRemoteConfigs onSuccess");
    }

    private static void logRemoteConfigsError(Throwable throwable) {
        BuzzLog.e("BuzzBenefit", "fetchRemoteConfigs onError: " + throwable.getMessage());
    }

    private static void logWebThemeModeSuccess() {
        BuzzLog.d("BuzzBenefit", "fetchBuzzBenefitWebThemeMode onSuccess");
    }

    private static void logWebThemeModeError(Throwable throwable) {
        BuzzLog.e("BuzzBenefit", "fetchBuzzBenefitWebThemeMode onError: " + throwable.getMessage());
    }

    private static void logWebThemeColorSuccess() {
        BuzzLog.d("BuzzBenefit", "fetchBuzzBenefitWebThemeColor onSuccess");
    }

    private static void logWebThemeColorError(Throwable throwable) {
        BuzzLog.e("BuzzBenefit", "fetchBuzzBenefitWebThemeColor onError: " + throwable.getMessage());
    }

    /**
     * When pop is not integrated, the receiver's enabled state is left as it was. Otherwise the
     * state follows whether the config carries a pop config, and DONT_KILL_APP keeps the running
     * app alive while it changes.
     */
    private static void updatePopRestartReceiver(Context context, BuzzBenefitConfig buzzBenefitConfig) {
        if(PopInteractor.isPopIntegrated()) {
            if(PopInteractor.hasPopConfig(buzzBenefitConfig)) {
                enableComponent(context, RestartReceiver.class);
            } else {
                disableComponent(context, RestartReceiver.class);
            }
        }
    }

    /**
     * The four requests start together and do not wait on each other, so one failing does not stop
     * the rest.
     */
    private void onSessionReady(Context context) {
        fetchRemoteConfigs();
        fetchWebThemeMode();
        fetchWebThemeColor();
        fetchBannerAppKey(context);
    }

    /**
     * Banner init needs both values to be non-empty. For example, ("key", "") is skipped silently
     * with no log.
     */
    private static void initBuzzBanner(Context context, Pair<String, String> result) {
        String appKey = result.getFirst();
        String secret = result.getSecond();
        if (!appKey.isEmpty() && !secret.isEmpty()) {
            BuzzAdBenefitBase.getInstance().getBuzzBanner().init(
                    appKey,
                    secret,
                    context
            );
        }
    }

    /**
     * String.valueOf makes a null message log as the text "null".
     */
    private static void logBannerKeyError(Throwable throwable) {
        BuzzLog.e("BuzzBenefit", String.valueOf(throwable.getMessage()));
    }

    /**
     * Passes the current profile from getUserProfile, which is null, with an error log, if init
     * has not run.
     */
    public static void registerSessionReadyBroadcastReceiver(
            Context context,
            BroadcastReceiver sessionReadyReceiver
    ) {
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
                context,
                sessionReadyReceiver,
                getUserProfile()
        );
    }

    /**
     * @deprecated context는 사용하지 않습니다. {@link #unregisterSessionReadyBroadcastReceiver(BroadcastReceiver)}를 사용해 주세요.
     */
    @Deprecated
    public static void unregisterSessionReadyBroadcastReceiver(Context context, BroadcastReceiver sessionReadyReceiver) {
        unregisterSessionReadyBroadcastReceiver(sessionReadyReceiver);
    }

    public static void unregisterSessionReadyBroadcastReceiver(
            BroadcastReceiver sessionReadyReceiver
    ) {
        SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(
                sessionReadyReceiver
        );
    }

    /**
     * Forwards both arguments unchanged to the core held by the BuzzAdBenefitBase instance.
     */
    public static void updateUserProfileAndSession(UserProfileInternal userProfile, SessionReadyListenerInternal sessionReadyListener) {
        BuzzAdBenefitBase.getInstance().getCore().updateUserProfileAndSession(userProfile, sessionReadyListener);
    }

    /**
     * Changes the enabled state of a manifest component at runtime; disableComponent below differs
     * only in the state constant.
     */
    private static void enableComponent(Context context, Class componentClass) {
        ComponentName componentName = new ComponentName(context, componentClass);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private static void disableComponent(Context context, Class componentClass) {
        ComponentName componentName = new ComponentName(context, componentClass);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Reaches the context through the component of the provider that was kept since construction.
     */
    private Context getContext() {
        return buzzAdBenefitProvider.buzzAdBenefitComponent.getContext();
    }
}
