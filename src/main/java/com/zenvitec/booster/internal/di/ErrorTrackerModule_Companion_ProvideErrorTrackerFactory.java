/*
 * Supplies the error tracker, typed as SentryLight, by giving a Context from the stored provider
 * to ErrorTrackerModule.Companion.provideErrorTracker each time get() runs.
 */
package com.zenvitec.booster.internal.di;

import android.content.Context;

import com.zenvitec.booster.internal.library.sentrylight.SentryLight;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorTrackerModule_Companion_ProvideErrorTrackerFactory implements Factory<SentryLight> {
  private final Provider<Context> contextProvider;

  public ErrorTrackerModule_Companion_ProvideErrorTrackerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SentryLight get() {
    return provideErrorTracker(contextProvider.get());
  }

  public static ErrorTrackerModule_Companion_ProvideErrorTrackerFactory create(
      Provider<Context> contextProvider) {
    return new ErrorTrackerModule_Companion_ProvideErrorTrackerFactory(contextProvider);
  }

  public static SentryLight provideErrorTracker(Context context) {
    // The module method's result is returned unchanged unless it is null, in which case
    // checkNotNullFromProvides throws NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(ErrorTrackerModule.Companion.provideErrorTracker(context));
  }
}
