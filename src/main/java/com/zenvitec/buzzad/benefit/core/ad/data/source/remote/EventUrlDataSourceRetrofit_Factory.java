/*
 * Dagger factory for EventUrlDataSourceRetrofit. It holds the CampaignEventServiceApi provider and
 * asks it on each get(), building a new data source around the api it returns.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventUrlDataSourceRetrofit_Factory implements Factory<EventUrlDataSourceRetrofit> {
  private final Provider<CampaignEventServiceApi> apiProvider;

  public EventUrlDataSourceRetrofit_Factory(Provider<CampaignEventServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EventUrlDataSourceRetrofit get() {
    return new EventUrlDataSourceRetrofit(apiProvider.get());
  }

  /**
   * Makes a new factory around the given provider on each call.
   */
  public static EventUrlDataSourceRetrofit_Factory create(Provider<CampaignEventServiceApi> apiProvider) {
    return new EventUrlDataSourceRetrofit_Factory(apiProvider);
  }
}
