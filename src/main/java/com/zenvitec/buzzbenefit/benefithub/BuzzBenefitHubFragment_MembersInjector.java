/*
 * Lets Dagger fill the optInPopUseCase field of a BuzzBenefitHubFragment. The injector keeps one
 * provider, and injectMembers takes an OptInPopUseCase from it and writes it directly into the
 * fragment's field.
 */
package com.zenvitec.buzzbenefit.benefithub;

import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzBenefitHubFragment_MembersInjector implements MembersInjector<BuzzBenefitHubFragment> {
  private final Provider<OptInPopUseCase> optInPopUseCaseProvider;

  public BuzzBenefitHubFragment_MembersInjector(Provider<OptInPopUseCase> optInPopUseCaseProvider) {
    this.optInPopUseCaseProvider = optInPopUseCaseProvider;
  }

  public static MembersInjector<BuzzBenefitHubFragment> create(
      Provider<OptInPopUseCase> optInPopUseCaseProvider) {
    return new BuzzBenefitHubFragment_MembersInjector(optInPopUseCaseProvider);
  }

  @Override
  public void injectMembers(BuzzBenefitHubFragment instance) {
    // get() runs again on every injection, so whether fragments share one use case depends on how
    // the provider is scoped.
    injectOptInPopUseCase(instance, optInPopUseCaseProvider.get());
  }

  public static void injectOptInPopUseCase(BuzzBenefitHubFragment instance,
      OptInPopUseCase optInPopUseCase) {
    instance.optInPopUseCase = optInPopUseCase;
  }
}
