package com.zenvitec.buzzad.benefit.presentation.notification;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import zj.a_2;

/**
 * Sets BuzzAdPush's package-private fields from providers. Each provider's get() is called once
 * per injectMembers call.
 */
public final class BuzzAdPush_MembersInjector implements a_2<BuzzAdPush> {
  private final wl.a_2<String> appIdProvider;

  private final wl.a_2<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final wl.a_2<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;

  private final wl.a_2<PushConfig> pushConfigProvider;

  private final wl.a_2<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public BuzzAdPush_MembersInjector(wl.a_2<String> appIdProvider,
      wl.a_2<PrivacyPolicyManager> privacyPolicyManagerProvider,
      wl.a_2<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
      wl.a_2<PushConfig> pushConfigProvider,
      wl.a_2<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.appIdProvider = appIdProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
    this.pushConfigProvider = pushConfigProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  public static a_2<BuzzAdPush> create(
      wl.a_2<String> appIdProvider,
      wl.a_2<PrivacyPolicyManager> privacyPolicyManagerProvider,
      wl.a_2<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
      wl.a_2<PushConfig> pushConfigProvider,
      wl.a_2<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new BuzzAdPush_MembersInjector(appIdProvider, privacyPolicyManagerProvider, launchActivityLifecycleObserverProvider, pushConfigProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * Every field is set here, before the BuzzAdPush constructor reads pushConfig and
   * launchActivityLifecycleObserver.
   */
  @Override
  public void injectMembers(BuzzAdPush instance) {
    injectAppId(instance, appIdProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
    injectPushConfig(instance, pushConfigProvider.get());
    injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  @AppId
  public static void injectAppId(BuzzAdPush instance, String appId) {
    instance.appId = appId;
  }

  public static void injectPrivacyPolicyManager(BuzzAdPush instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  public static void injectLaunchActivityLifecycleObserver(BuzzAdPush instance,
      LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
    instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
  }

  public static void injectPushConfig(BuzzAdPush instance, PushConfig pushConfig) {
    instance.pushConfig = pushConfig;
  }

  public static void injectIsRestrictedByFamiliesPolicyUseCase(BuzzAdPush instance,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
  }
}
