/*
 * Builds BuzzPopInternal for Dagger from five providers: context, opt-in manager, config, event
 * tracker and families-policy use case. get() draws one value from each provider and passes them
 * to newInstance, which calls the BuzzPopInternal constructor. Each get() therefore returns a
 * separate object with its own theme, bound flag and disposables. BuzzPopInternal.init keeps the
 * one returned by the component's buzzPop() in its static instance field.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BuzzPopInternal_Factory implements Factory<BuzzPopInternal> {
  private final Provider<Context> contextProvider;

  private final Provider<BuzzPopOptInManager> optInManagerProvider;

  private final Provider<PopConfigInternal> configProvider;

  private final Provider<PopEventTracker> eventTrackerProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> policyUseCaseProvider;

  public BuzzPopInternal_Factory(Provider<Context> contextProvider,
      Provider<BuzzPopOptInManager> optInManagerProvider, Provider<PopConfigInternal> configProvider,
      Provider<PopEventTracker> eventTrackerProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> policyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.optInManagerProvider = optInManagerProvider;
    this.configProvider = configProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.policyUseCaseProvider = policyUseCaseProvider;
  }

  @Override
  public BuzzPopInternal get() {
    // The values follow the constructor's parameter order (context, opt-in manager, config, event
    // tracker, policy use case), even though the constructor assigns the event tracker before
    // config.
    return newInstance(contextProvider.get(), optInManagerProvider.get(), configProvider.get(), eventTrackerProvider.get(), policyUseCaseProvider.get());
  }

  public static BuzzPopInternal_Factory create(Provider<Context> contextProvider,
      Provider<BuzzPopOptInManager> optInManagerProvider, Provider<PopConfigInternal> configProvider,
      Provider<PopEventTracker> eventTrackerProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> policyUseCaseProvider) {
    return new BuzzPopInternal_Factory(contextProvider, optInManagerProvider, configProvider, eventTrackerProvider, policyUseCaseProvider);
  }

  /**
   * Lets code that already holds all five values build the object directly, without providers.
   */
  public static BuzzPopInternal newInstance(Context context,
      BuzzPopOptInManager optInManager, PopConfigInternal config, PopEventTracker eventTracker,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new BuzzPopInternal(context, optInManager, config, eventTracker, isRestrictedByFamiliesPolicyUseCase);
  }
}
