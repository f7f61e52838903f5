/*
 * Creates DeleteFCMToken objects for Dagger by taking an FCMService from its provider on each get
 * and passing it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.notification.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteFCMToken_Factory implements Factory<DeleteFCMToken> {
  private final Provider<FCMService> serviceProvider;

  public DeleteFCMToken_Factory(Provider<FCMService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static DeleteFCMToken_Factory create(Provider<FCMService> serviceProvider) {
    return new DeleteFCMToken_Factory(serviceProvider);
  }

  public static DeleteFCMToken newInstance(FCMService service) {
    return new DeleteFCMToken(service);
  }

  @Override
  public DeleteFCMToken get() {
    // A new DeleteFCMToken is built on every call. SendFCMToken_Factory takes the same FCMService
    // provider type.
    return newInstance(serviceProvider.get());
  }
}
