/*
 * Builds ActivityNavigator objects from a Context. get() asks the Context provider for a value on
 * every call and passes it to newInstance. Each call therefore returns a new navigator bound to
 * whatever Context the provider yields.
 */
package com.zenvitec.booster.internal.library.android;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ActivityNavigator_Factory implements Factory<ActivityNavigator> {
  private final Provider<Context> contextProvider;

  public ActivityNavigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityNavigator get() {
    return newInstance(contextProvider.get());
  }

  public static ActivityNavigator_Factory create(Provider<Context> contextProvider) {
    return new ActivityNavigator_Factory(contextProvider);
  }

  public static ActivityNavigator newInstance(Context context) {
    return new ActivityNavigator(context);
  }
}
