/*
 * Creates a HeaderBuilder from the one String the provider yields, which BuzzAdBenefitBaseModule
 * receives as appId.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.lib.header.HeaderBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
  private final Provider<String> stringProvider;

  public BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public HeaderBuilder get() {
    // The String is read on every call, so a provider that later yields a different value gives a
    // HeaderBuilder built from that new value.
    return provideHeaderBuilder(stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory create(
      Provider<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(stringProvider);
  }

  /**
   * Null from the module is turned into a NullPointerException.
   */
  public static HeaderBuilder provideHeaderBuilder(String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideHeaderBuilder(appId));
  }
}
