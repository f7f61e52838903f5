/*
 * Creates a SkipInAppMessageService for Dagger around the Android SharedPreferences taken from the
 * injected provider.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkipInAppMessageService_Factory implements Factory<SkipInAppMessageService> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SkipInAppMessageService_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SkipInAppMessageService get() {
    // Each call builds a new service. Any state it keeps in SharedPreferences is shared with every
    // other user of that same preferences object.
    return newInstance(preferencesProvider.get());
  }

  public static SkipInAppMessageService_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SkipInAppMessageService_Factory(preferencesProvider);
  }

  /**
   * Lets a caller wrap a chosen SharedPreferences, for example a separate file, without going
   * through a provider.
   */
  public static SkipInAppMessageService newInstance(SharedPreferences preferences) {
    return new SkipInAppMessageService(preferences);
  }
}
