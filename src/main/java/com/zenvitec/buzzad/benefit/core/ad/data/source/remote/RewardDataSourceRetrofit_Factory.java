/*
 * Dagger factory for RewardDataSourceRetrofit. It holds providers for the CampaignEventServiceApi,
 * the PostRewardParamBuilder and the app id string.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder;
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RewardDataSourceRetrofit_Factory implements Factory<RewardDataSourceRetrofit> {
  private final Provider<CampaignEventServiceApi> apiProvider;
  private final Provider<PostRewardParamBuilder> paramBuilderProvider;
  private final Provider<String> appIdProvider;

  public RewardDataSourceRetrofit_Factory(Provider<CampaignEventServiceApi> apiProvider, Provider<PostRewardParamBuilder> paramBuilderProvider, Provider<String> appIdProvider) {
    this.apiProvider = apiProvider;
    this.paramBuilderProvider = paramBuilderProvider;
    this.appIdProvider = appIdProvider;
  }

  /**
   * Each get() reads all three providers and builds a new data source; with
   * PostRewardParamBuilder_Factory behind the builder provider, that also means a new builder each
   * time.
   */
  @Override
  public RewardDataSourceRetrofit get() {
    return new RewardDataSourceRetrofit(apiProvider.get(), paramBuilderProvider.get(), appIdProvider.get());
  }

  /**
   * Makes a new factory for the given providers; calls share nothing.
   */
  public static RewardDataSourceRetrofit_Factory create(Provider<CampaignEventServiceApi> apiProvider, Provider<PostRewardParamBuilder> paramBuilderProvider, Provider<String> appIdProvider) {
    return new RewardDataSourceRetrofit_Factory(apiProvider, paramBuilderProvider, appIdProvider);
  }
}
