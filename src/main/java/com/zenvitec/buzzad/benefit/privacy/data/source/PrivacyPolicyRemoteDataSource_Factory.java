/*
 * Builds PrivacyPolicyRemoteDataSource objects for Dagger from a Retrofit provider: get resolves
 * the Retrofit on each call and hands it to newInstance, which can also be called directly with a
 * Retrofit already at hand.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class PrivacyPolicyRemoteDataSource_Factory implements Factory<PrivacyPolicyRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public PrivacyPolicyRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrivacyPolicyRemoteDataSource get() {
    // Each call constructs a new data source.
    return newInstance(retrofitProvider.get());
  }

  public static PrivacyPolicyRemoteDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new PrivacyPolicyRemoteDataSource_Factory(retrofitProvider);
  }

  public static PrivacyPolicyRemoteDataSource newInstance(Retrofit retrofit) {
    return new PrivacyPolicyRemoteDataSource(retrofit);
  }
}
