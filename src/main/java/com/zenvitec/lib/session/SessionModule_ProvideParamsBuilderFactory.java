/*
 * Dagger factory for ParamsBuilder; each get() calls SessionModule.provideParamsBuilder, which
 * builds a new ParamsBuilder.
 */
package com.zenvitec.lib.session;

import com.zenvitec.lib.session.data.mapper.ParamsBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideParamsBuilderFactory implements Factory<ParamsBuilder> {
    private final SessionModule module;

    public SessionModule_ProvideParamsBuilderFactory(SessionModule module) {
        this.module = module;
    }

    @Override
    public ParamsBuilder get() {
        // Nothing is kept, so each get() returns a fresh instance.
        return provideParamsBuilder(module);
    }

    public static SessionModule_ProvideParamsBuilderFactory create(SessionModule module) {
        return new SessionModule_ProvideParamsBuilderFactory(module);
    }

    public static ParamsBuilder provideParamsBuilder(SessionModule module) {
        // Throws NullPointerException if the module returns null for this non-nullable binding.
        return Preconditions.checkNotNullFromProvides(module.provideParamsBuilder());
    }
}
