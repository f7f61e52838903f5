/*
 * Hands a UnitModule's io scheduler to Dagger as a Factory; get() and the static
 * provideIoScheduler both ask the module on every call, and nothing is cached here.
 */
package com.zenvitec.lib.unit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class UnitModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private final UnitModule module;

    public UnitModule_ProvideIoSchedulerFactory(UnitModule module) {
        this.module = module;
    }

    public static UnitModule_ProvideIoSchedulerFactory create(UnitModule module) {
        return new UnitModule_ProvideIoSchedulerFactory(module);
    }

    public static Scheduler provideIoScheduler(UnitModule module) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // no null scheduler is injected.
        return Preconditions.checkNotNullFromProvides(module.provideIoScheduler());
    }

    @Override
    public Scheduler get() {
        return provideIoScheduler(module);
    }
}
