package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Each get() pulls a core from coreProvider and passes it to BuzzAdBenefitModule.INSTANCE, so the
 * use case reflects whatever core that provider yields at call time.
 */
public final class BuzzAdBenefitModule_ProvidesIsRestrictedByFamiliesPolicyUseCaseFactory implements b_2<IsRestrictedByFamiliesPolicyUseCase> {
  private final a_2<BuzzAdBenefitCore> coreProvider;

  public BuzzAdBenefitModule_ProvidesIsRestrictedByFamiliesPolicyUseCaseFactory(
      a_2<BuzzAdBenefitCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public IsRestrictedByFamiliesPolicyUseCase get() {
    return providesIsRestrictedByFamiliesPolicyUseCase(coreProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidesIsRestrictedByFamiliesPolicyUseCaseFactory create(
      a_2<BuzzAdBenefitCore> coreProvider) {
    return new BuzzAdBenefitModule_ProvidesIsRestrictedByFamiliesPolicyUseCaseFactory(coreProvider);
  }

  /**
   * Static entry for callers that already hold a core and have no provider to pass.
   */
  public static IsRestrictedByFamiliesPolicyUseCase providesIsRestrictedByFamiliesPolicyUseCase(
      BuzzAdBenefitCore core) {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.providesIsRestrictedByFamiliesPolicyUseCase(core));
  }
}
