/*
 * Supplies the I/O RxJava Scheduler to the Dagger graph by delegating to the SessionModule
 * instance held since construction; get and the static provideIoScheduler both route through
 * module.provideIoScheduler.
 */
package com.zenvitec.lib.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SessionModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private final SessionModule module;

    public SessionModule_ProvideIoSchedulerFactory(SessionModule module) {
        this.module = module;
    }

    public static SessionModule_ProvideIoSchedulerFactory create(SessionModule module) {
        return new SessionModule_ProvideIoSchedulerFactory(module);
    }

    public static Scheduler provideIoScheduler(SessionModule module) {
        // checkNotNullFromProvides throws rather than let a null scheduler from the module reach
        // any injection site.
        return Preconditions.checkNotNullFromProvides(module.provideIoScheduler());
    }

    @Override
    public Scheduler get() {
        return provideIoScheduler(module);
    }
}
