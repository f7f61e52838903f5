/*
 * Dagger factory that builds a BuzzAdPop from five providers, passing their values to the
 * package-private constructor in this order: context, opt-in manager, config, event tracker,
 * families-policy use case.
 */
package com.zenvitec.buzzad.benefit.pop;

import dagger.internal.Factory;

import android.content.Context;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;

import javax.inject.Provider;

public final class BuzzAdPop_Factory implements Factory<BuzzAdPop> {
  private final Provider<Context> contextProvider;

  private final Provider<BuzzAdPopOptInManager> optInManagerProvider;

  private final Provider<PopConfig> configProvider;

  private final Provider<PopEventTracker> eventTrackerProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider;

  public BuzzAdPop_Factory(Provider<Context> contextProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider, Provider<PopConfig> configProvider,
      Provider<PopEventTracker> eventTrackerProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.configProvider = configProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.familiesPolicyUseCaseProvider = familiesPolicyUseCaseProvider;
  }

  public static BuzzAdPop_Factory create(Provider<Context> contextProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider, Provider<PopConfig> configProvider,
      Provider<PopEventTracker> eventTrackerProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    return new BuzzAdPop_Factory(contextProvider, optInManagerProvider, configProvider, eventTrackerProvider, familiesPolicyUseCaseProvider);
  }

  /**
   * Builds an instance straight from plain values without providers; get also builds through this
   * method.
   */
  public static BuzzAdPop newInstance(Context context, BuzzAdPopOptInManager optInManager,
      PopConfig config, PopEventTracker eventTracker,
      IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase) {
    return new BuzzAdPop(context, optInManager, config, eventTracker, familiesPolicyUseCase);
  }

  @Override
  public BuzzAdPop get() {
    // Every call asks each provider again and returns a new BuzzAdPop; this class keeps no cached
    // instance.
    return newInstance(contextProvider.get(), optInManagerProvider.get(), configProvider.get(), eventTrackerProvider.get(), familiesPolicyUseCaseProvider.get());
  }
}
