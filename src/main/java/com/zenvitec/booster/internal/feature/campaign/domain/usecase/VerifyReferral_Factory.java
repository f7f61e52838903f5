/*
 * Builds VerifyReferral use cases from a ReferralService: create wraps a service provider, and
 * each get call fetches a service and passes it to newInstance, which constructs a new
 * VerifyReferral.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VerifyReferral_Factory implements Factory<VerifyReferral> {
  private final Provider<ReferralService> serviceProvider;

  public VerifyReferral_Factory(Provider<ReferralService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VerifyReferral get() {
    // The service is fetched only when an instance is requested, not when the factory is built.
    return newInstance(serviceProvider.get());
  }

  public static VerifyReferral_Factory create(Provider<ReferralService> serviceProvider) {
    return new VerifyReferral_Factory(serviceProvider);
  }

  public static VerifyReferral newInstance(ReferralService service) {
    return new VerifyReferral(service);
  }
}
