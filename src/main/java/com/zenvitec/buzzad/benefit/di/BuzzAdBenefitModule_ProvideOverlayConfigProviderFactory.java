package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfigProvider;

import oj.b_2;
import oj.d_2;

/**
 * No inputs; create() always returns the same factory, while each get() calls the module again.
 */
public final class BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory implements b_2<OverlayConfigProvider> {
  @Override
  public OverlayConfigProvider get() {
    return provideOverlayConfigProvider();
  }

  public static BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OverlayConfigProvider provideOverlayConfigProvider() {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.provideOverlayConfigProvider());
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory INSTANCE = new BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory();
  }
}
