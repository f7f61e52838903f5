/*
 * Builds a BuzzAdBenefitBaseComponent from four inputs (a Context, a String, a BuzzBenefitConfig
 * and a Retrofit) by calling BuzzAdBenefitModule.provideBaseComponent. get() reads the four
 * providers in that order and passes their values straight through. The only check applied is that
 * the returned component is not null.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzbenefit.BuzzBenefitConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitModule_ProvideBaseComponentFactory implements Factory<BuzzAdBenefitBaseComponent> {
  private final Provider<Context> contextProvider;

  /**
   * Its value is the appId given to the module.
   */
  private final Provider<String> stringProvider;

  private final Provider<BuzzBenefitConfig> configProvider;

  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitModule_ProvideBaseComponentFactory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<BuzzBenefitConfig> configProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BuzzAdBenefitBaseComponent get() {
    // No component is kept here, so every call asks the module for one again; whether those calls
    // yield the same object depends on the module or on a provider wrapping this factory.
    return provideBaseComponent(contextProvider.get(), stringProvider.get(),
        configProvider.get(), retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideBaseComponentFactory create(
      Provider<Context> contextProvider, Provider<String> stringProvider,
      Provider<BuzzBenefitConfig> configProvider, Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideBaseComponentFactory(contextProvider, stringProvider, configProvider, retrofitProvider);
  }

  /**
   * Null from the module throws NullPointerException.
   */
  public static BuzzAdBenefitBaseComponent provideBaseComponent(Context context, String appId,
      BuzzBenefitConfig buzzBenefitConfig, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideBaseComponent(context, appId, buzzBenefitConfig, retrofit));
  }
}
