package com.zenvitec.booster.internal.feature.notification.infrastructure;

import android.content.Context;

import il.a_2;

import oj.b_2;

public final class NotificationSmallIconFactory_Factory
    implements b_2<NotificationSmallIconFactory> {
  private final a_2<Context> contextProvider;

  public NotificationSmallIconFactory_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationSmallIconFactory_Factory create(a_2<Context> contextProvider) {
    return new NotificationSmallIconFactory_Factory(contextProvider);
  }

  public static NotificationSmallIconFactory newInstance(Context context) {
    return new NotificationSmallIconFactory(context);
  }

  /**
   * Every call builds a new icon factory around whatever Context the provider returns at that
   * time.
   */
  @Override
  public NotificationSmallIconFactory get() {
    return newInstance(contextProvider.get());
  }
}
