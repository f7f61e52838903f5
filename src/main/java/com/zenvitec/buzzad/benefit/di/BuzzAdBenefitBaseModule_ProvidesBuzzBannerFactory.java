/*
 * Provides a BuzzBannerWrapper from BuzzAdBenefitBaseModule.providesBuzzBanner, with no
 * dependencies and one shared factory object.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory implements Factory<BuzzBannerWrapper> {
  @Override
  public BuzzBannerWrapper get() {
    return providesBuzzBanner();
  }

  public static BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Every call goes back to the module, and a null result throws NullPointerException.
   */
  public static BuzzBannerWrapper providesBuzzBanner() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.providesBuzzBanner());
  }

  /**
   * Built lazily on the first create(), exactly once, under the JVM's class-initialization
   * guarantee.
   */
  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvidesBuzzBannerFactory();
  }
}
