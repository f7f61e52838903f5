/*
 * Builds PostNotificationPermissionHelper for Dagger from three providers: a Context, a
 * PostNotificationPreferenceStore and a BuzzPermission. get() draws one value from each provider
 * and passes them to newInstance, which calls the helper's constructor, so every get() returns a
 * new helper. create() is a static alias for the constructor, and newInstance serves callers that
 * already hold all three values.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.Context;

import com.zenvitec.permission.BuzzPermission;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostNotificationPermissionHelper_Factory implements Factory<PostNotificationPermissionHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PostNotificationPreferenceStore> preferenceStoreProvider;

  private final Provider<BuzzPermission> permissionProvider;

  public PostNotificationPermissionHelper_Factory(Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> preferenceStoreProvider,
      Provider<BuzzPermission> permissionProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public PostNotificationPermissionHelper get() {
    // The providers are read on each call in the constructor's parameter order: context,
    // preference store, then permission.
    return newInstance(contextProvider.get(), preferenceStoreProvider.get(), permissionProvider.get());
  }

  public static PostNotificationPermissionHelper_Factory create(Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> preferenceStoreProvider,
      Provider<BuzzPermission> permissionProvider) {
    return new PostNotificationPermissionHelper_Factory(contextProvider, preferenceStoreProvider, permissionProvider);
  }

  public static PostNotificationPermissionHelper newInstance(Context context,
      PostNotificationPreferenceStore preferenceStore, BuzzPermission permission) {
    return new PostNotificationPermissionHelper(context, preferenceStore, permission);
  }
}
