package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.lib.auth.AuthUseCase;

import il.a_2;

import oj.b_2;
import oj.d_2;

import retrofit2.Retrofit;

/**
 * Builds an AuthUseCase from three inputs. The factory stores only the providers, never the
 * result, so every get() call runs the module method again.
 */
public final class BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory implements b_2<AuthUseCase> {
  private final a_2 retrofitProvider;

  private final a_2 contextProvider;

  private final a_2 stringProvider;

  public BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory(a_2<Retrofit> retrofitProvider,
      a_2<Context> contextProvider, a_2<String> stringProvider) {
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * The fields are raw, so the casts restore the types set by the constructor. The arguments are
   * fetched left to right, Retrofit first.
   */
  @Override
  public AuthUseCase get() {
    return provideAuthUseCase((Retrofit) retrofitProvider.get(), (Context) contextProvider.get(),
        (String) stringProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory create(
      a_2<Retrofit> retrofitProvider, a_2<Context> contextProvider,
      a_2<String> stringProvider) {
    return new BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory(retrofitProvider, contextProvider, stringProvider);
  }

  public static AuthUseCase provideAuthUseCase(Retrofit retrofit, Context context, String s) {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideAuthUseCase(retrofit, context, s));
  }
}
