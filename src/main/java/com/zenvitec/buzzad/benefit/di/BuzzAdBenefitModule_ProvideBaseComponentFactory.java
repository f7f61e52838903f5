package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzbenefit.BuzzBenefitConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds the base component from four inputs. The order context, String, config, Retrofit is
 * shared by the constructor, create() and provideBaseComponent, so reordering one means reordering
 * all.
 */
public final class BuzzAdBenefitModule_ProvideBaseComponentFactory implements Factory<BuzzAdBenefitBaseComponent> {
  private final Provider contextProvider;

  private final Provider stringProvider;

  private final Provider configProvider;

  private final Provider retrofitProvider;

  public BuzzAdBenefitModule_ProvideBaseComponentFactory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<BuzzBenefitConfig> configProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * All four providers are read left to right on every call, before the module runs.
   */
  @Override
  public BuzzAdBenefitBaseComponent get() {
    return provideBaseComponent((Context) contextProvider.get(), (String) stringProvider.get(),
        (BuzzBenefitConfig) configProvider.get(), (Retrofit) retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideBaseComponentFactory create(
      Provider<Context> contextProvider, Provider<String> stringProvider,
      Provider<BuzzBenefitConfig> configProvider, Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideBaseComponentFactory(contextProvider, stringProvider, configProvider, retrofitProvider);
  }

  public static BuzzAdBenefitBaseComponent provideBaseComponent(Context context, String s,
      BuzzBenefitConfig buzzBenefitConfig, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideBaseComponent(context, s, buzzBenefitConfig, retrofit));
  }
}
