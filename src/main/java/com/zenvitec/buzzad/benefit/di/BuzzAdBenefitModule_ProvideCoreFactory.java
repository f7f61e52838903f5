package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

import oj.b_2;
import oj.d_2;

/**
 * The core needs no inputs here. The shared factory is created once, on the first create().
 */
public final class BuzzAdBenefitModule_ProvideCoreFactory implements b_2<BuzzAdBenefitCore> {
  @Override
  public BuzzAdBenefitCore get() {
    return provideCore();
  }

  public static BuzzAdBenefitModule_ProvideCoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzAdBenefitCore provideCore() {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.provideCore());
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvideCoreFactory INSTANCE = new BuzzAdBenefitModule_ProvideCoreFactory();
  }
}
