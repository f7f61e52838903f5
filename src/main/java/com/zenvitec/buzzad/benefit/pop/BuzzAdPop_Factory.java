package com.zenvitec.buzzad.benefit.pop;

import ak.b_2;

import android.content.Context;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;

import wl.a_2;

/**
 * Each get() reads all five providers and constructs a new BuzzAdPop. Providers are read when
 * get() is called, not when the factory is built.
 */
public final class BuzzAdPop_Factory implements b_2<BuzzAdPop> {
  private final a_2<Context> contextProvider;

  private final a_2<BuzzAdPopOptInManager> optInManagerProvider;

  private final a_2<PopConfig> configProvider;

  private final a_2<PopEventTracker> eventTrackerProvider;

  private final a_2<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider;

  public BuzzAdPop_Factory(a_2<Context> contextProvider,
      a_2<BuzzAdPopOptInManager> optInManagerProvider, a_2<PopConfig> configProvider,
      a_2<PopEventTracker> eventTrackerProvider,
      a_2<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.configProvider = configProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.familiesPolicyUseCaseProvider = familiesPolicyUseCaseProvider;
  }

  public static BuzzAdPop_Factory create(a_2<Context> contextProvider,
      a_2<BuzzAdPopOptInManager> optInManagerProvider, a_2<PopConfig> configProvider,
      a_2<PopEventTracker> eventTrackerProvider,
      a_2<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    return new BuzzAdPop_Factory(contextProvider, optInManagerProvider, configProvider, eventTrackerProvider, familiesPolicyUseCaseProvider);
  }

  /**
   * Constructs without providers. Argument order matches the BuzzAdPop constructor: context,
   * opt-in manager, config, tracker, families policy.
   */
  public static BuzzAdPop newInstance(Context context, BuzzAdPopOptInManager optInManager,
      PopConfig config, PopEventTracker eventTracker,
      IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase) {
    return new BuzzAdPop(context, optInManager, config, eventTracker, familiesPolicyUseCase);
  }

  @Override
  public BuzzAdPop get() {
    return newInstance(contextProvider.get(), optInManagerProvider.get(), configProvider.get(), eventTrackerProvider.get(), familiesPolicyUseCaseProvider.get());
  }
}
