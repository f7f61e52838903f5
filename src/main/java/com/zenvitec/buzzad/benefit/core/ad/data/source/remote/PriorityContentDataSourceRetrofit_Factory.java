package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;

import il.a_2;

import oj.b_2;

public final class PriorityContentDataSourceRetrofit_Factory implements b_2<PriorityContentDataSourceRetrofit> {
  private final a_2<PriorityContentApi> apiProvider;

  public PriorityContentDataSourceRetrofit_Factory(a_2<PriorityContentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PriorityContentDataSourceRetrofit get() {
    // Asks the provider for the api on every call and returns a new data source each time.
    return newInstance(apiProvider.get());
  }

  public static PriorityContentDataSourceRetrofit_Factory create(
      a_2<PriorityContentApi> apiProvider) {
    return new PriorityContentDataSourceRetrofit_Factory(apiProvider);
  }

  /**
   * Builds from an already resolved api, without going through a provider.
   */
  public static PriorityContentDataSourceRetrofit newInstance(PriorityContentApi api) {
    return new PriorityContentDataSourceRetrofit(api);
  }
}
