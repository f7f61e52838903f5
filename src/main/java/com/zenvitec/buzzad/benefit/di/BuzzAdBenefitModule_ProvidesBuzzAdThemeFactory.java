/*
 * Supplies the BuzzThemeInternal from the module's shared INSTANCE; the factory takes no inputs,
 * so create() hands out one holder-kept instance instead of allocating a factory per call.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory implements Factory<BuzzThemeInternal> {
  @Override
  public BuzzThemeInternal get() {
    return providesBuzzAdTheme();
  }

  public static BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory create() {
    return ThemeFactoryHolder.INSTANCE;
  }

  /**
   * Nothing is cached: each call asks the module again, and a null result throws
   * NullPointerException through checkNotNullFromProvides.
   */
  public static BuzzThemeInternal providesBuzzAdTheme() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providesBuzzAdTheme());
  }

  // Holds the shared factory instance, created on first access.
  private abstract static class ThemeFactoryHolder {
    private static final BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory INSTANCE = new BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory();
  }
}
