/*
 * Dagger factory for SessionMapper; every get() goes through SessionModule.provideSessionMapper,
 * which makes a new SessionMapper.
 */
package com.zenvitec.lib.session;

import com.zenvitec.lib.session.data.mapper.SessionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideSessionMapperFactory implements Factory<SessionMapper> {
    private final SessionModule module;

    public SessionModule_ProvideSessionMapperFactory(SessionModule module) {
        this.module = module;
    }

    @Override
    public SessionMapper get() {
        // No instance is kept; each call builds another mapper.
        return provideSessionMapper(module);
    }

    public static SessionModule_ProvideSessionMapperFactory create(SessionModule module) {
        return new SessionModule_ProvideSessionMapperFactory(module);
    }

    public static SessionMapper provideSessionMapper(SessionModule module) {
        // A null from the module throws NullPointerException, since the binding is not nullable.
        return Preconditions.checkNotNullFromProvides(module.provideSessionMapper());
    }
}
