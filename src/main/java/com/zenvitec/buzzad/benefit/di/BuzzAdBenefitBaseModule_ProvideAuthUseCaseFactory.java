/*
 * Builds an AuthUseCase for Dagger from three providers: get() pulls a Retrofit, a Context and a
 * String and hands them to the static provideAuthUseCase, which forwards them to the
 * BuzzAdBenefitBaseModule singleton. No instance is kept, so each get() call reaches the module
 * again.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.lib.auth.AuthUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory implements Factory<AuthUseCase> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  /**
   * The String from this provider arrives in the module as appId; nothing here checks it.
   */
  private final Provider<String> stringProvider;

  public BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory(Provider<Retrofit> retrofitProvider,
      Provider<Context> contextProvider, Provider<String> stringProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * The arguments are fetched left to right, Retrofit first.
   */
  @Override
  public AuthUseCase get() {
    return provideAuthUseCase(retrofitProvider.get(), contextProvider.get(),
        stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory(retrofitProvider, contextProvider, stringProvider);
  }

  /**
   * Callable without a factory instance; Preconditions.checkNotNullFromProvides throws
   * NullPointerException if the module returns null, so callers never receive a null AuthUseCase.
   */
  public static AuthUseCase provideAuthUseCase(Retrofit retrofit, Context context, String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideAuthUseCase(retrofit, context, appId));
  }
}
