/*
 * Builds NotificationSmallIconFactory objects for Dagger. It takes an Android Context from its
 * provider on each get and passes it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationSmallIconFactory_Factory
    implements Factory<NotificationSmallIconFactory> {
  private final Provider<Context> contextProvider;

  public NotificationSmallIconFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationSmallIconFactory_Factory create(Provider<Context> contextProvider) {
    return new NotificationSmallIconFactory_Factory(contextProvider);
  }

  public static NotificationSmallIconFactory newInstance(Context context) {
    return new NotificationSmallIconFactory(context);
  }

  @Override
  public NotificationSmallIconFactory get() {
    // The static newInstance lets code that already holds a Context build the icon factory without
    // a provider.
    return newInstance(contextProvider.get());
  }
}
