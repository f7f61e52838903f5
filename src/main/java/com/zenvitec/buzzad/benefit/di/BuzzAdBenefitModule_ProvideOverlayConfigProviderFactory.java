/*
 * Provides an OverlayConfigProvider from BuzzAdBenefitModule.provideOverlayConfigProvider without
 * any inputs, so create() always returns the same factory object.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory implements Factory<OverlayConfigProvider> {
  @Override
  public OverlayConfigProvider get() {
    return provideOverlayConfigProvider();
  }

  public static BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module runs on each call; a null result is rejected with NullPointerException.
   */
  public static OverlayConfigProvider provideOverlayConfigProvider() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideOverlayConfigProvider());
  }

  /**
   * Created lazily once, thread-safely, when create() first reads INSTANCE.
   */
  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory INSTANCE = new BuzzAdBenefitModule_ProvideOverlayConfigProviderFactory();
  }
}
