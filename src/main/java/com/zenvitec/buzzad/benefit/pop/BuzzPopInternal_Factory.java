package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager;

import il.a_2;

import oj.b_2;

/**
 * Builds BuzzPopInternal from five providers. Every get() reads all of them and returns a new
 * instance.
 */
public final class BuzzPopInternal_Factory implements b_2<BuzzPopInternal> {
  private final a_2<Context> contextProvider;

  private final a_2<BuzzPopOptInManager> optInManagerProvider;

  private final a_2<PopConfigInternal> configProvider;

  private final a_2<PopEventTracker> eventTrackerProvider;

  private final a_2<IsRestrictedByFamiliesPolicyUseCase> policyUseCaseProvider;

  public BuzzPopInternal_Factory(a_2<Context> contextProvider,
      a_2<BuzzPopOptInManager> optInManagerProvider, a_2<PopConfigInternal> configProvider,
      a_2<PopEventTracker> eventTrackerProvider,
      a_2<IsRestrictedByFamiliesPolicyUseCase> policyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.configProvider = configProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.policyUseCaseProvider = policyUseCaseProvider;
  }

  @Override
  public BuzzPopInternal get() {
    return newInstance(contextProvider.get(), optInManagerProvider.get(), configProvider.get(), eventTrackerProvider.get(), policyUseCaseProvider.get());
  }

  public static BuzzPopInternal_Factory create(a_2<Context> contextProvider,
      a_2<BuzzPopOptInManager> optInManagerProvider, a_2<PopConfigInternal> configProvider,
      a_2<PopEventTracker> eventTrackerProvider,
      a_2<IsRestrictedByFamiliesPolicyUseCase> policyUseCaseProvider) {
    return new BuzzPopInternal_Factory(contextProvider, optInManagerProvider, configProvider, eventTrackerProvider, policyUseCaseProvider);
  }

  /**
   * The argument order must match the BuzzPopInternal constructor: context, opt-in manager,
   * config, event tracker, then the policy use case. Config and tracker have different types, so
   * swapping them fails to compile rather than misbehaving.
   */
  public static BuzzPopInternal newInstance(Context context,
      BuzzPopOptInManager optInManager, PopConfigInternal config, PopEventTracker eventTracker,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new BuzzPopInternal(context, optInManager, config, eventTracker, isRestrictedByFamiliesPolicyUseCase);
  }
}
