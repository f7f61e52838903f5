/*
 * Derives an IsRestrictedByFamiliesPolicyUseCase from a BuzzAdBenefitCore: get() takes the core
 * from coreProvider and passes it to BuzzAdBenefitBaseModule, which returns the use case.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory implements Factory<IsRestrictedByFamiliesPolicyUseCase> {
  private final Provider<BuzzAdBenefitCore> coreProvider;

  public BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory(
      Provider<BuzzAdBenefitCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public IsRestrictedByFamiliesPolicyUseCase get() {
    // The core is fetched before the module is called, so a failure in coreProvider surfaces here,
    // before any use case exists.
    return provideIsRestrictedByFamiliesPolicyUseCase(coreProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory create(
      Provider<BuzzAdBenefitCore> coreProvider) {
    return new BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory(coreProvider);
  }

  /**
   * Public and static, so it can be called with a core already at hand, bypassing coreProvider; a
   * null module result throws NullPointerException.
   */
  public static IsRestrictedByFamiliesPolicyUseCase provideIsRestrictedByFamiliesPolicyUseCase(
      BuzzAdBenefitCore buzzAdBenefitCore) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideIsRestrictedByFamiliesPolicyUseCase(buzzAdBenefitCore));
  }
}
