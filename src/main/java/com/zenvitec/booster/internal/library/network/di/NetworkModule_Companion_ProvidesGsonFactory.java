/*
 * Provides Gson from NetworkModule.Companion.providesGson with no dependencies and null-checks the
 * result. create() hands out one shared factory object held in the lazily loaded InstanceHolder.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static NetworkModule_Companion_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module afresh, so whether the same Gson comes back depends on that module
   * method.
   */
  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesGson());
  }

  private abstract static class InstanceHolder {
    private static final NetworkModule_Companion_ProvidesGsonFactory INSTANCE = new NetworkModule_Companion_ProvidesGsonFactory();
  }
}
