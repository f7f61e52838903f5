/*
 * Creates a CampaignActionServiceImpl whose one dependency is a BuzzBoosterApi drawn from a
 * provider. get() reads the provider each time and forwards to newInstance, which calls the
 * constructor. create is the static entry for building the factory itself.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CampaignActionServiceImpl_Factory implements Factory<CampaignActionServiceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  public CampaignActionServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CampaignActionServiceImpl get() {
    // Nothing is cached here, so each call yields a new service object.
    return newInstance(apiProvider.get());
  }

  public static CampaignActionServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider) {
    return new CampaignActionServiceImpl_Factory(apiProvider);
  }

  public static CampaignActionServiceImpl newInstance(BuzzBoosterApi api) {
    return new CampaignActionServiceImpl(api);
  }
}
