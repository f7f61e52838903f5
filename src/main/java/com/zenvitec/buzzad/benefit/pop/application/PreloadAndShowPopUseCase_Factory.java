/*
 * Builds PreloadAndShowPopUseCase objects for dependency injection. It pulls a ShowPopUseCase, a
 * PopEventTracker and a BuzzPopOptInManager from three providers and passes them, in that order,
 * to the use case's constructor. The static create method wraps the providers in a factory.
 * newInstance is the shared construction step that get delegates to.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreloadAndShowPopUseCase_Factory implements Factory<PreloadAndShowPopUseCase> {
  private final Provider<ShowPopUseCase> showPopUseCaseProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<BuzzPopOptInManager> popOptInManagerProvider;

  public PreloadAndShowPopUseCase_Factory(Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<BuzzPopOptInManager> popOptInManagerProvider) {
    this.showPopUseCaseProvider = showPopUseCaseProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.popOptInManagerProvider = popOptInManagerProvider;
  }

  @Override
  public PreloadAndShowPopUseCase get() {
    // Each call asks every provider again, so a new use case is built per call. Whether the three
    // dependencies are shared across calls depends on the providers handed in.
    return newInstance(showPopUseCaseProvider.get(), popEventTrackerProvider.get(), popOptInManagerProvider.get());
  }

  public static PreloadAndShowPopUseCase_Factory create(Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<BuzzPopOptInManager> popOptInManagerProvider) {
    return new PreloadAndShowPopUseCase_Factory(showPopUseCaseProvider, popEventTrackerProvider, popOptInManagerProvider);
  }

  public static PreloadAndShowPopUseCase newInstance(ShowPopUseCase showPopUseCase,
      PopEventTracker popEventTracker, BuzzPopOptInManager popOptInManager) {
    return new PreloadAndShowPopUseCase(showPopUseCase, popEventTracker, popOptInManager);
  }
}
