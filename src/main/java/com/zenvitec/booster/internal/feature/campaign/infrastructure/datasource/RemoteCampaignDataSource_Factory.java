/*
 * Supplies RemoteCampaignDataSource objects built from a BuzzBoosterApi and a base-URL string,
 * both taken from providers. get() delegates to newInstance, the same path used when the
 * dependencies are passed in directly.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteCampaignDataSource_Factory implements Factory<RemoteCampaignDataSource> {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * The only String dependency of this factory; which string reaches it is decided by whoever
   * calls create.
   */
  private final Provider<String> baseUrlProvider;

  public RemoteCampaignDataSource_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> baseUrlProvider) {
    this.apiProvider = apiProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public RemoteCampaignDataSource get() {
    // Fresh values are read from both providers on every call.
    return newInstance(apiProvider.get(), baseUrlProvider.get());
  }

  public static RemoteCampaignDataSource_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> baseUrlProvider) {
    return new RemoteCampaignDataSource_Factory(apiProvider, baseUrlProvider);
  }

  public static RemoteCampaignDataSource newInstance(BuzzBoosterApi api, String baseUrl) {
    return new RemoteCampaignDataSource(api, baseUrl);
  }
}
