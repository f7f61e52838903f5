/*
 * Hands Dagger the main Scheduler from SessionModule.provideMainScheduler, calling the module
 * afresh on every get, so any reuse of a single Scheduler object rests with the module method
 * itself.
 */
package com.zenvitec.lib.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SessionModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
    private final SessionModule module;

    public SessionModule_ProvideMainSchedulerFactory(SessionModule module) {
        this.module = module;
    }

    public static SessionModule_ProvideMainSchedulerFactory create(SessionModule module) {
        return new SessionModule_ProvideMainSchedulerFactory(module);
    }

    public static Scheduler provideMainScheduler(SessionModule module) {
        // A null return from the module fails here with an exception instead of propagating into
        // injected classes.
        return Preconditions.checkNotNullFromProvides(module.provideMainScheduler());
    }

    @Override
    public Scheduler get() {
        return provideMainScheduler(module);
    }
}
