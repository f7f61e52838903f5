package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzbenefit.BuzzBenefitConfig;

import il.a_2;

import oj.b_2;
import oj.d_2;

import retrofit2.Retrofit;

/**
 * Builds the base component from four inputs. The order context, String, config, Retrofit is
 * shared by the constructor, create() and provideBaseComponent, so reordering one means reordering
 * all.
 */
public final class BuzzAdBenefitModule_ProvideBaseComponentFactory implements b_2<BuzzAdBenefitBaseComponent> {
  private final a_2 contextProvider;

  private final a_2 stringProvider;

  private final a_2 configProvider;

  private final a_2 retrofitProvider;

  public BuzzAdBenefitModule_ProvideBaseComponentFactory(a_2<Context> contextProvider,
      a_2<String> stringProvider, a_2<BuzzBenefitConfig> configProvider,
      a_2<Retrofit> retrofitProvider) {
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
      a_2<Context> contextProvider, a_2<String> stringProvider,
      a_2<BuzzBenefitConfig> configProvider, a_2<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideBaseComponentFactory(contextProvider, stringProvider, configProvider, retrofitProvider);
  }

  public static BuzzAdBenefitBaseComponent provideBaseComponent(Context context, String s,
      BuzzBenefitConfig buzzBenefitConfig, Retrofit retrofit) {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.provideBaseComponent(context, s, buzzBenefitConfig, retrofit));
  }
}
