package com.zenvitec.booster.internal.feature.notification.presentation;

import android.content.Context;

import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;

public final class NotificationRenderer_Factory implements dagger.internal.Factory<NotificationRenderer> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<NotificationSmallIconFactory> iconFactoryProvider;

  public NotificationRenderer_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationSmallIconFactory> iconFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iconFactoryProvider = iconFactoryProvider;
  }

  public static NotificationRenderer_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationSmallIconFactory> iconFactoryProvider) {
    return new NotificationRenderer_Factory(contextProvider, iconFactoryProvider);
  }

  public static NotificationRenderer newInstance(Context context,
      NotificationSmallIconFactory iconFactory) {
    return new NotificationRenderer(context, iconFactory);
  }

  /**
   * Context is read before the icon factory, matching constructor order. The renderer gets a fresh
   * icon factory only if that provider returns new ones.
   */
  @Override
  public NotificationRenderer get() {
    return newInstance(contextProvider.get(), iconFactoryProvider.get());
  }
}
