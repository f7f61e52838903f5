package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Both providers are read on every get() and handed to the module. Nothing is stored between
 * calls.
 */
public final class BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory implements b_2<SharedPreferences> {
  private final a_2 contextProvider;

  private final a_2 stringProvider;

  public BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(a_2<Context> contextProvider,
      a_2<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences((Context) contextProvider.get(), (String) stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory create(
      a_2<Context> contextProvider, a_2<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(contextProvider, stringProvider);
  }

  /**
   * Static so the module call can be made with plain values, without provider wrappers.
   */
  public static SharedPreferences provideSharedPreferences(Context context, String s) {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideSharedPreferences(context, s));
  }
}
