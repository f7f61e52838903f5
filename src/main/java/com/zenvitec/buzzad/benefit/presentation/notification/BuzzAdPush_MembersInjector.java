/*
 * Sets the five package-visible dependency fields of the push singleton. injectMembers pulls one
 * value from each stored provider with get() and passes it to the matching static setter. The
 * order is app id, privacy manager, lifecycle observer, push config, then families-policy use
 * case. The setters write the fields directly, which works because this class shares the
 * singleton's package.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;

public final class BuzzAdPush_MembersInjector implements MembersInjector<BuzzAdPush> {
  private final wl.MembersInjector<String> appIdProvider;

  private final wl.MembersInjector<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final wl.MembersInjector<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;

  private final wl.MembersInjector<PushConfig> pushConfigProvider;

  private final wl.MembersInjector<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  /**
   * Only stores the providers; no value is pulled until injectMembers runs.
   */
  public BuzzAdPush_MembersInjector(wl.MembersInjector<String> appIdProvider,
      wl.MembersInjector<PrivacyPolicyManager> privacyPolicyManagerProvider,
      wl.MembersInjector<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
      wl.MembersInjector<PushConfig> pushConfigProvider,
      wl.MembersInjector<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.appIdProvider = appIdProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
    this.pushConfigProvider = pushConfigProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<BuzzAdPush> create(
      wl.MembersInjector<String> appIdProvider,
      wl.MembersInjector<PrivacyPolicyManager> privacyPolicyManagerProvider,
      wl.MembersInjector<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
      wl.MembersInjector<PushConfig> pushConfigProvider,
      wl.MembersInjector<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new BuzzAdPush_MembersInjector(appIdProvider, privacyPolicyManagerProvider, launchActivityLifecycleObserverProvider, pushConfigProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * The singleton's constructor reads pushConfig right after this runs and throws if it is null,
   * so the pushConfig provider has to yield a value.
   */
  @Override
  public void injectMembers(BuzzAdPush instance) {
    injectAppId(instance, appIdProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
    injectPushConfig(instance, pushConfigProvider.get());
    injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  /**
   * Writes the field without any check, so a null from the provider is stored as null.
   */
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

  /**
   * The singleton builds its service use case from the service class held in this config.
   */
  public static void injectPushConfig(BuzzAdPush instance, PushConfig pushConfig) {
    instance.pushConfig = pushConfig;
  }

  public static void injectIsRestrictedByFamiliesPolicyUseCase(BuzzAdPush instance,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
  }
}
