/*
 * Exposes the Gson built by BuzzAdBenefitBaseModule as a Dagger binding with no dependencies,
 * through a single factory held in InstanceHolder.
 */
package com.zenvitec.buzzad.benefit.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static BuzzAdBenefitBaseModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again; a null result throws NullPointerException.
   */
  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideGson());
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvideGsonFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideGsonFactory();
  }
}
