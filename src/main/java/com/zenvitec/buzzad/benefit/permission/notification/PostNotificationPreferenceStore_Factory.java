/*
 * Creates PostNotificationPreferenceStore objects for Dagger by wrapping the SharedPreferences its
 * provider supplies. get() asks the provider on each call and hands the result to newInstance,
 * which builds a new store. newInstance also lets code that already has SharedPreferences create
 * the store without a provider.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostNotificationPreferenceStore_Factory implements Factory<PostNotificationPreferenceStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PostNotificationPreferenceStore_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PostNotificationPreferenceStore get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PostNotificationPreferenceStore_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PostNotificationPreferenceStore_Factory(sharedPreferencesProvider);
  }

  public static PostNotificationPreferenceStore newInstance(SharedPreferences sharedPreferences) {
    return new PostNotificationPreferenceStore(sharedPreferences);
  }
}
