package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.lib.header.HeaderBuilder;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * The only input is a String. Its provider is kept and read anew on every get(), not once at
 * construction.
 */
public final class BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory implements b_2<HeaderBuilder> {
  private final a_2 stringProvider;

  public BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(a_2<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public HeaderBuilder get() {
    return provideHeaderBuilder((String) stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory create(
      a_2<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(stringProvider);
  }

  public static HeaderBuilder provideHeaderBuilder(String s) {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideHeaderBuilder(s));
  }
}
