package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Same inputs as BuzzAdBenefitModule_ProvideDataStoreFactory, but this one calls
 * BuzzAdBenefitBaseModule.INSTANCE instead.
 */
public final class BuzzAdBenefitBaseModule_ProvideDataStoreFactory implements b_2<DataStore> {
  private final a_2 contextProvider;

  private final a_2 stringProvider;

  public BuzzAdBenefitBaseModule_ProvideDataStoreFactory(a_2<Context> contextProvider,
      a_2<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Context is fetched before the String, matching the parameter order of the module method.
   */
  @Override
  public DataStore get() {
    return provideDataStore((Context) contextProvider.get(), (String) stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideDataStoreFactory create(
      a_2<Context> contextProvider, a_2<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideDataStoreFactory(contextProvider, stringProvider);
  }

  public static DataStore provideDataStore(Context context, String s) {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideDataStore(context, s));
  }
}
