package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService;

import il.a_2;

import oj.b_2;

/**
 * Builds VerifyReferral around a ReferralService that is obtained only when get() runs.
 */
public final class VerifyReferral_Factory implements b_2<VerifyReferral> {
  private final a_2<ReferralService> serviceProvider;

  public VerifyReferral_Factory(a_2<ReferralService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VerifyReferral get() {
    // Each call returns a new VerifyReferral; nothing is cached.
    return newInstance(serviceProvider.get());
  }

  public static VerifyReferral_Factory create(a_2<ReferralService> serviceProvider) {
    return new VerifyReferral_Factory(serviceProvider);
  }

  public static VerifyReferral newInstance(ReferralService service) {
    return new VerifyReferral(service);
  }
}
