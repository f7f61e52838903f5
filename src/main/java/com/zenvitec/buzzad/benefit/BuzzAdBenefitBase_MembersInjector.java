/*
 * Fills four fields of a BuzzAdBenefitBase from providers. injectMembers asks each provider once
 * per call, in the order core, config, remote config and notification permission helper. It writes
 * each result straight into its field through a static setter, and those setters can also be
 * called alone to set one field. If a provider throws, the fields set before it keep their new
 * values and the later ones stay untouched.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuzzAdBenefitBase_MembersInjector implements MembersInjector<BuzzAdBenefitBase> {
  private final Provider<BuzzAdBenefitCore> coreProvider;

  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  private final Provider<BuzzAdBenefitRemoteConfig> remoteConfigProvider;

  private final Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider;

  public BuzzAdBenefitBase_MembersInjector(Provider<BuzzAdBenefitCore> coreProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider,
      Provider<BuzzAdBenefitRemoteConfig> remoteConfigProvider,
      Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider) {
    this.coreProvider = coreProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.postNotificationPermissionHelperProvider = postNotificationPermissionHelperProvider;
  }

  /**
   * Same as calling the constructor, but the injector comes back typed as MembersInjector.
   */
  public static MembersInjector<BuzzAdBenefitBase> create(Provider<BuzzAdBenefitCore> coreProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider,
      Provider<BuzzAdBenefitRemoteConfig> remoteConfigProvider,
      Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider) {
    return new BuzzAdBenefitBase_MembersInjector(coreProvider, configProvider, remoteConfigProvider, postNotificationPermissionHelperProvider);
  }

  @Override
  public void injectMembers(BuzzAdBenefitBase instance) {
    // Nothing is cached here. Each injectMembers call asks all four providers again, so whether
    // the same objects come back depends on how those providers are scoped.
    injectCore(instance, coreProvider.get());
    injectConfig(instance, configProvider.get());
    injectBuzzAdBenefitRemoteConfig(instance, remoteConfigProvider.get());
    injectPostNotificationPermissionHelper(instance, postNotificationPermissionHelperProvider.get());
  }

  public static void injectCore(BuzzAdBenefitBase instance, BuzzAdBenefitCore core) {
    instance.core = core;
  }

  public static void injectConfig(BuzzAdBenefitBase instance, BuzzAdBenefitBaseConfig config) {
    instance.config = config;
  }

  public static void injectBuzzAdBenefitRemoteConfig(BuzzAdBenefitBase instance,
      BuzzAdBenefitRemoteConfig buzzAdBenefitRemoteConfig) {
    instance.buzzAdBenefitRemoteConfig = buzzAdBenefitRemoteConfig;
  }

  public static void injectPostNotificationPermissionHelper(BuzzAdBenefitBase instance,
      PostNotificationPermissionHelper postNotificationPermissionHelper) {
    instance.postNotificationPermissionHelper = postNotificationPermissionHelper;
  }
}
