/*
 * Hands a UnitModule's main scheduler to Dagger as a Factory; the static create and
 * provideMainScheduler work without a factory instance, and get() goes through the same null
 * check.
 */
package com.zenvitec.lib.unit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class UnitModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
    private final UnitModule module;

    public UnitModule_ProvideMainSchedulerFactory(UnitModule module) {
        this.module = module;
    }

    public static UnitModule_ProvideMainSchedulerFactory create(UnitModule module) {
        return new UnitModule_ProvideMainSchedulerFactory(module);
    }

    public static Scheduler provideMainScheduler(UnitModule module) {
        // A null from the module ends in a NullPointerException here rather than reaching the
        // class that asked for the scheduler.
        return Preconditions.checkNotNullFromProvides(module.provideMainScheduler());
    }

    @Override
    public Scheduler get() {
        return provideMainScheduler(module);
    }
}
