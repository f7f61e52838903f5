/*
 * Produces SharedPreferences for injection by passing a Context, obtained from the stored provider
 * on each get(), to BuzzBoosterModule.Companion.providesSharedPreferences.
 */
package com.zenvitec.booster.internal.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(contextProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context. It skips the provider but keeps
   * the same check, throwing NullPointerException if the module method returns null.
   */
  public static SharedPreferences providesSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.providesSharedPreferences(context));
  }
}
