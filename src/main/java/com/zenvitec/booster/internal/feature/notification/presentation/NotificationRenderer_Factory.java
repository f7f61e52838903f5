/*
 * Creates NotificationRenderer objects for Dagger from two providers: an Android Context and a
 * NotificationSmallIconFactory. get resolves both and passes them to the constructor through
 * newInstance.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import android.content.Context;

import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationRenderer_Factory implements Factory<NotificationRenderer> {
  private final Provider<Context> contextProvider;

  /**
   * NotificationSmallIconFactory_Factory implements Factory of this type, which extends Provider,
   * so it can be passed here.
   */
  private final Provider<NotificationSmallIconFactory> iconFactoryProvider;

  public NotificationRenderer_Factory(Provider<Context> contextProvider,
      Provider<NotificationSmallIconFactory> iconFactoryProvider) {
    this.contextProvider = contextProvider;
    this.iconFactoryProvider = iconFactoryProvider;
  }

  public static NotificationRenderer_Factory create(Provider<Context> contextProvider,
      Provider<NotificationSmallIconFactory> iconFactoryProvider) {
    return new NotificationRenderer_Factory(contextProvider, iconFactoryProvider);
  }

  public static NotificationRenderer newInstance(Context context,
      NotificationSmallIconFactory iconFactory) {
    return new NotificationRenderer(context, iconFactory);
  }

  @Override
  public NotificationRenderer get() {
    // The Context is resolved before the icon factory, matching the constructor's parameter order,
    // and every call returns a new renderer.
    return newInstance(contextProvider.get(), iconFactoryProvider.get());
  }
}
