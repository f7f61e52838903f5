/*
 * Dagger factory that assembles a SessionRemoteDataSource from four providers: the service API,
 * plus the three mappers that build the request fields and read the reply. The factory holds only
 * providers, and each get() resolves all four to build a new data source.
 */
package com.zenvitec.lib.session.data.source;

import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.session.data.mapper.ParamsBuilder;
import com.zenvitec.lib.session.data.mapper.SessionMapper;
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRemoteDataSource_Factory implements Factory<SessionRemoteDataSource> {
    private final Provider<SessionServiceApi> sessionServiceApiProvider;
    private final Provider<SessionMapper> sessionMapperProvider;
    private final Provider<SessionRequestMapper> sessionRequestMapperProvider;
    private final Provider<ParamsBuilder> paramsBuilderProvider;

    public SessionRemoteDataSource_Factory(Provider<SessionServiceApi> sessionServiceApiProvider, Provider<SessionMapper> sessionMapperProvider, Provider<SessionRequestMapper> sessionRequestMapperProvider, Provider<ParamsBuilder> paramsBuilderProvider) {
        this.sessionServiceApiProvider = sessionServiceApiProvider;
        this.sessionMapperProvider = sessionMapperProvider;
        this.sessionRequestMapperProvider = sessionRequestMapperProvider;
        this.paramsBuilderProvider = paramsBuilderProvider;
    }

    @Override
    public SessionRemoteDataSource get() {
        // Arguments follow the constructor order: API, session mapper, request mapper, then params
        // builder. The four types differ, so a swapped argument would not compile.
        return new SessionRemoteDataSource(sessionServiceApiProvider.get(), sessionMapperProvider.get(), sessionRequestMapperProvider.get(), paramsBuilderProvider.get());
    }

    /**
     * Static creator used to wire the factory; it only stores the providers, and none of them is
     * called before get().
     */
    public static SessionRemoteDataSource_Factory create(Provider<SessionServiceApi> sessionServiceApiProvider, Provider<SessionMapper> sessionMapperProvider, Provider<SessionRequestMapper> sessionRequestMapperProvider, Provider<ParamsBuilder> paramsBuilderProvider) {
        return new SessionRemoteDataSource_Factory(sessionServiceApiProvider, sessionMapperProvider, sessionRequestMapperProvider, paramsBuilderProvider);
    }
}
