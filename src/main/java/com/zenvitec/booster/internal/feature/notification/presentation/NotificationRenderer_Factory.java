package com.zenvitec.booster.internal.feature.notification.presentation;

import android.content.Context;

import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;

public final class NotificationRenderer_Factory implements oj.b_2<NotificationRenderer> {
  private final il.a_2<Context> contextProvider;

  private final il.a_2<NotificationSmallIconFactory> iconFactoryProvider;

  public NotificationRenderer_Factory(il.a_2<Context> contextProvider,
      il.a_2<NotificationSmallIconFactory> iconFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iconFactoryProvider = iconFactoryProvider;
  }

  public static NotificationRenderer_Factory create(il.a_2<Context> contextProvider,
      il.a_2<NotificationSmallIconFactory> iconFactoryProvider) {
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
