package com.zenvitec.booster.internal.di;

import android.content.Context;

import com.zenvitec.booster.internal.library.sentrylight.SentryLight;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Supplies the SentryLight error tracker from a Context. Every get() builds through the module
 * again instead of returning a kept tracker.
 */
public final class ErrorTrackerModule_Companion_ProvideErrorTrackerFactory implements b_2<SentryLight> {
  private final a_2<Context> contextProvider;

  public ErrorTrackerModule_Companion_ProvideErrorTrackerFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SentryLight get() {
    return provideErrorTracker(contextProvider.get());
  }

  public static ErrorTrackerModule_Companion_ProvideErrorTrackerFactory create(
      a_2<Context> contextProvider) {
    return new ErrorTrackerModule_Companion_ProvideErrorTrackerFactory(contextProvider);
  }

  /**
   * Static form taking the Context directly.
   */
  public static SentryLight provideErrorTracker(Context context) {
    return d_2.e(ErrorTrackerModule.Companion.provideErrorTracker(context));
  }
}
