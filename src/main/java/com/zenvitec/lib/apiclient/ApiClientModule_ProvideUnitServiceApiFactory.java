/*
 * Dagger factory for UnitServiceApi: each get() pulls Retrofit from its provider and hands it to
 * ApiClientModule.provideUnitServiceApi.
 */
package com.zenvitec.lib.apiclient;

import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideUnitServiceApiFactory implements Factory<UnitServiceApi> {
    private final ApiClientModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiClientModule_ProvideUnitServiceApiFactory(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UnitServiceApi get() {
        // No instance is kept; every get() runs the module's provider again.
        return provideUnitServiceApi(module, retrofitProvider.get());
    }

    /**
     * Only stores its arguments; Retrofit is first requested when get() runs.
     */
    public static ApiClientModule_ProvideUnitServiceApiFactory create(ApiClientModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiClientModule_ProvideUnitServiceApiFactory(module, retrofitProvider);
    }

    public static UnitServiceApi provideUnitServiceApi(ApiClientModule module, Retrofit retrofit) {
        // A null from the module throws NullPointerException, because the binding is not nullable.
        return Preconditions.checkNotNullFromProvides(module.provideUnitServiceApi(retrofit));
    }
}
