/*
 * Dagger factory for SessionUseCase. Its provider is typed on SessionRepositoryImpl, not on the
 * SessionRepository interface, and each get() wraps whatever repository that provider returns.
 */
package com.zenvitec.lib.session.domain;

import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionUseCase_Factory implements Factory<SessionUseCase> {
    private final Provider<SessionRepositoryImpl> repositoryProvider;

    public SessionUseCase_Factory(Provider<SessionRepositoryImpl> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SessionUseCase get() {
        return new SessionUseCase(repositoryProvider.get());
    }

    public static SessionUseCase_Factory create(Provider<SessionRepositoryImpl> repositoryProvider) {
        return new SessionUseCase_Factory(repositoryProvider);
    }
}
