/*
 * Fills the privacy policy manager and remote config service fields of a BuzzBenefitInternal from
 * two providers. injectMembers takes one value from each provider, the privacy policy manager
 * first, and assigns it directly to the field, so both fields stay null until an injection runs.
 * The remote config service must be set before any session-ready fetch in BuzzBenefitInternal,
 * because those fetches call it.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuzzBenefitInternal_MembersInjector implements MembersInjector<BuzzBenefitInternal> {
  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider;

  public BuzzBenefitInternal_MembersInjector(
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider) {
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  public static MembersInjector<BuzzBenefitInternal> create(
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider) {
    return new BuzzBenefitInternal_MembersInjector(privacyPolicyManagerProvider, remoteConfigServiceProvider);
  }

  @Override
  public void injectMembers(BuzzBenefitInternal instance) {
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectBuzzAdBenefitRemoteConfigService(instance, remoteConfigServiceProvider.get());
  }

  public static void injectPrivacyPolicyManager(BuzzBenefitInternal instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  /**
   * Writes the field named remoteConfigService, although the setter's name spells out the longer
   * type name.
   */
  public static void injectBuzzAdBenefitRemoteConfigService(BuzzBenefitInternal instance,
      BuzzAdBenefitRemoteConfigService buzzAdBenefitRemoteConfigService) {
    instance.remoteConfigService = buzzAdBenefitRemoteConfigService;
  }
}
