/*
 * Exposes PottoModule's Retrofit binding as a Dagger Factory. get() resolves a Context and passes
 * it to provideLotteryRetrofit, which delegates to the module singleton and rejects a null result.
 * Whether each call builds a new Retrofit depends on the module method, not on this class.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class PottoModule_ProvideLotteryRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Context> contextProvider;

    public PottoModule_ProvideLotteryRetrofitFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PottoModule_ProvideLotteryRetrofitFactory create(Provider<Context> contextProvider) {
        return new PottoModule_ProvideLotteryRetrofitFactory(contextProvider);
    }

    public static Retrofit provideLotteryRetrofit(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null Retrofit from this binding.
        return Preconditions.checkNotNullFromProvides(PottoModule.INSTANCE.provideLotteryRetrofit(context));
    }

    @Override
    public Retrofit get() {
        return provideLotteryRetrofit(contextProvider.get());
    }
}
