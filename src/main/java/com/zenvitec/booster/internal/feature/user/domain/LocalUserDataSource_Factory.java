/*
 * Supplies LocalUserDataSource instances to the Dagger graph. get() pulls a SharedPreferences from
 * the held provider and passes it to newInstance, which calls the constructor. newInstance also
 * lets callers build one directly, with no provider involved.
 */
package com.zenvitec.booster.internal.feature.user.domain;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalUserDataSource_Factory implements Factory<LocalUserDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalUserDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalUserDataSource get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalUserDataSource_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalUserDataSource_Factory(sharedPreferencesProvider);
  }

  public static LocalUserDataSource newInstance(SharedPreferences sharedPreferences) {
    return new LocalUserDataSource(sharedPreferences);
  }
}
