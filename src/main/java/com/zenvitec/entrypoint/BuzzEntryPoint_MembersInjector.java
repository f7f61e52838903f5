/*
 * Lets Dagger supply a GetEntryPointsUseCase to a BuzzEntryPoint. The injector keeps a provider,
 * and injectMembers draws one use case from it and assigns it straight to the instance's field.
 */
package com.zenvitec.entrypoint;

import com.zenvitec.entrypoint.domain.usecase.GetEntryPointsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzEntryPoint_MembersInjector implements MembersInjector<BuzzEntryPoint> {
  private final Provider<GetEntryPointsUseCase> getEntryPointsUseCaseProvider;

  public BuzzEntryPoint_MembersInjector(
      Provider<GetEntryPointsUseCase> getEntryPointsUseCaseProvider) {
    this.getEntryPointsUseCaseProvider = getEntryPointsUseCaseProvider;
  }

  public static MembersInjector<BuzzEntryPoint> create(
      Provider<GetEntryPointsUseCase> getEntryPointsUseCaseProvider) {
    return new BuzzEntryPoint_MembersInjector(getEntryPointsUseCaseProvider);
  }

  @Override
  public void injectMembers(BuzzEntryPoint instance) {
    // Each injection calls get() again. Whether separate BuzzEntryPoint instances share one use
    // case depends on the scope of the provider passed to create.
    injectGetEntryPointsUseCase(instance, getEntryPointsUseCaseProvider.get());
  }

  public static void injectGetEntryPointsUseCase(BuzzEntryPoint instance,
      GetEntryPointsUseCase getEntryPointsUseCase) {
    instance.getEntryPointsUseCase = getEntryPointsUseCase;
  }
}
