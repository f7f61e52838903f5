/*
 * Supplies a DailyRewardService built from FeedConfig for dependency injection. Each get call
 * pulls a fresh FeedConfig from the provider and calls the companion method again, so this class
 * keeps no instance between calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.feed.FeedConfig;

import javax.inject.Provider;

public final class FeedModule_Companion_ProvideDailyRewardServiceFactory implements Factory<DailyRewardService> {
  private final Provider<FeedConfig> configProvider;

  public FeedModule_Companion_ProvideDailyRewardServiceFactory(Provider<FeedConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public DailyRewardService get() {
    return provideDailyRewardService(configProvider.get());
  }

  public static FeedModule_Companion_ProvideDailyRewardServiceFactory create(
      Provider<FeedConfig> configProvider) {
    return new FeedModule_Companion_ProvideDailyRewardServiceFactory(configProvider);
  }

  public static DailyRewardService provideDailyRewardService(FeedConfig config) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so get never yields null.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.provideDailyRewardService(config));
  }
}
