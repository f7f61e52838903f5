package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.SharedPreferences;

import il.a_2;

import oj.b_2;

/**
 * Builds PostNotificationPreferenceStore around the SharedPreferences supplied by the provider.
 */
public final class PostNotificationPreferenceStore_Factory implements b_2<PostNotificationPreferenceStore> {
  private final a_2<SharedPreferences> sharedPreferencesProvider;

  public PostNotificationPreferenceStore_Factory(
      a_2<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * A new store is created on every call. Two stores from one factory wrap whatever the provider
   * returned for each call.
   */
  @Override
  public PostNotificationPreferenceStore get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PostNotificationPreferenceStore_Factory create(
      a_2<SharedPreferences> sharedPreferencesProvider) {
    return new PostNotificationPreferenceStore_Factory(sharedPreferencesProvider);
  }

  public static PostNotificationPreferenceStore newInstance(SharedPreferences sharedPreferences) {
    return new PostNotificationPreferenceStore(sharedPreferences);
  }
}
