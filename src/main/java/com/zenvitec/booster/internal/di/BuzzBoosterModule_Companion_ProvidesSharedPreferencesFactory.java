package com.zenvitec.booster.internal.di;

import android.content.Context;
import android.content.SharedPreferences;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Supplies SharedPreferences built by the module from a Context. Which preferences are opened is
 * decided in the module method, not here.
 */
public final class BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory implements b_2<SharedPreferences> {
  private final a_2<Context> contextProvider;

  public BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(contextProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory create(
      a_2<Context> contextProvider) {
    return new BuzzBoosterModule_Companion_ProvidesSharedPreferencesFactory(contextProvider);
  }

  /**
   * Static form for callers that already have a Context.
   */
  public static SharedPreferences providesSharedPreferences(Context context) {
    return d_2.e(BuzzBoosterModule.Companion.providesSharedPreferences(context));
  }
}
