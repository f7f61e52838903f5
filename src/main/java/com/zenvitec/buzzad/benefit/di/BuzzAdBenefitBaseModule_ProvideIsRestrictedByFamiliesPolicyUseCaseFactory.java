package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Derives the families-policy use case from the core. get() reads the core provider first, so the
 * core must be obtainable before this use case is requested.
 */
public final class BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory implements b_2<IsRestrictedByFamiliesPolicyUseCase> {
  private final a_2 coreProvider;

  public BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory(
      a_2<BuzzAdBenefitCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public IsRestrictedByFamiliesPolicyUseCase get() {
    return provideIsRestrictedByFamiliesPolicyUseCase((BuzzAdBenefitCore) coreProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory create(
      a_2<BuzzAdBenefitCore> coreProvider) {
    return new BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory(coreProvider);
  }

  /**
   * Static entry point, also used by get(), that takes an already built core.
   */
  public static IsRestrictedByFamiliesPolicyUseCase provideIsRestrictedByFamiliesPolicyUseCase(
      BuzzAdBenefitCore buzzAdBenefitCore) {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideIsRestrictedByFamiliesPolicyUseCase(buzzAdBenefitCore));
  }
}
