package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService;

import il.a_2;

import oj.b_2;

/**
 * Builds AuthorizeReferral around a ReferralService that is obtained only when get() runs.
 */
public final class AuthorizeReferral_Factory implements b_2<AuthorizeReferral> {
  private final a_2<ReferralService> serviceProvider;

  public AuthorizeReferral_Factory(a_2<ReferralService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthorizeReferral get() {
    // Each call returns a new AuthorizeReferral; nothing is cached.
    return newInstance(serviceProvider.get());
  }

  public static AuthorizeReferral_Factory create(a_2<ReferralService> serviceProvider) {
    return new AuthorizeReferral_Factory(serviceProvider);
  }

  public static AuthorizeReferral newInstance(ReferralService service) {
    return new AuthorizeReferral(service);
  }
}
