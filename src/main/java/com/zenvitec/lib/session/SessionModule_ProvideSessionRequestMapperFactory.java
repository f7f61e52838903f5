/*
 * Dagger factory for SessionRequestMapper; get() delegates to
 * SessionModule.provideSessionRequestMapper, which creates a new mapper on every call.
 */
package com.zenvitec.lib.session;

import com.zenvitec.lib.session.data.mapper.SessionRequestMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideSessionRequestMapperFactory implements Factory<SessionRequestMapper> {
    private final SessionModule module;

    public SessionModule_ProvideSessionRequestMapperFactory(SessionModule module) {
        this.module = module;
    }

    @Override
    public SessionRequestMapper get() {
        // Nothing is kept between calls, so callers each get their own mapper.
        return provideSessionRequestMapper(module);
    }

    public static SessionModule_ProvideSessionRequestMapperFactory create(SessionModule module) {
        return new SessionModule_ProvideSessionRequestMapperFactory(module);
    }

    public static SessionRequestMapper provideSessionRequestMapper(SessionModule module) {
        // Throws NullPointerException if the module yields null, because this binding does not
        // allow null.
        return Preconditions.checkNotNullFromProvides(module.provideSessionRequestMapper());
    }
}
