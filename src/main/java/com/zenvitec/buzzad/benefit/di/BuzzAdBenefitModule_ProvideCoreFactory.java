/*
 * Provides the BuzzAdBenefitCore returned by BuzzAdBenefitModule.provideCore, with no inputs and
 * one shared factory instance.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitModule_ProvideCoreFactory implements Factory<BuzzAdBenefitCore> {
  @Override
  public BuzzAdBenefitCore get() {
    return provideCore();
  }

  public static BuzzAdBenefitModule_ProvideCoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on every request; a null core throws NullPointerException.
   */
  public static BuzzAdBenefitCore provideCore() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideCore());
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvideCoreFactory INSTANCE = new BuzzAdBenefitModule_ProvideCoreFactory();
  }
}
