package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Same inputs as the base-module DataStore factory, but it calls BuzzAdBenefitModule.INSTANCE
 * instead.
 */
public final class BuzzAdBenefitModule_ProvideDataStoreFactory implements b_2<DataStore> {
  private final a_2 contextProvider;

  private final a_2 stringProvider;

  public BuzzAdBenefitModule_ProvideDataStoreFactory(a_2<Context> contextProvider,
      a_2<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Reads both providers on every call; no result is kept.
   */
  @Override
  public DataStore get() {
    return provideDataStore((Context) contextProvider.get(), (String) stringProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideDataStoreFactory create(
      a_2<Context> contextProvider, a_2<String> stringProvider) {
    return new BuzzAdBenefitModule_ProvideDataStoreFactory(contextProvider, stringProvider);
  }

  public static DataStore provideDataStore(Context context, String s) {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.provideDataStore(context, s));
  }
}
