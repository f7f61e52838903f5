/*
 * Assembles BuzzAdBenefitRemoteConfigImpl for Dagger from three providers: a Context, a String and
 * a Retrofit. get reads all three on every call and forwards them to newInstance, whose parameter
 * name shows that the String is passed on as the app id.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class BuzzAdBenefitRemoteConfigImpl_Factory implements Factory<BuzzAdBenefitRemoteConfigImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Bound only by the type String, so whichever String binding the component supplies arrives in
   * the constructor as the app id.
   */
  private final Provider<String> stringProvider;

  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitRemoteConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BuzzAdBenefitRemoteConfigImpl get() {
    return newInstance(contextProvider.get(), stringProvider.get(), retrofitProvider.get());
  }

  public static BuzzAdBenefitRemoteConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitRemoteConfigImpl_Factory(contextProvider, stringProvider, retrofitProvider);
  }

  public static BuzzAdBenefitRemoteConfigImpl newInstance(Context context, String appId,
      Retrofit retrofit) {
    return new BuzzAdBenefitRemoteConfigImpl(context, appId, retrofit);
  }
}
