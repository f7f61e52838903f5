package com.zenvitec.buzzad.benefit.di;

import com.google.gson.Gson;

import oj.b_2;
import oj.d_2;

/**
 * With no inputs, a single shared factory is reused, yet each get() still calls provideGson()
 * anew.
 */
public final class BuzzAdBenefitBaseModule_ProvideGsonFactory implements b_2<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static BuzzAdBenefitBaseModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideGson());
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvideGsonFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideGsonFactory();
  }
}
