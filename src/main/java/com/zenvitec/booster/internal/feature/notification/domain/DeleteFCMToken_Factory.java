package com.zenvitec.booster.internal.feature.notification.domain;

import il.a_2;

import oj.b_2;

public final class DeleteFCMToken_Factory implements b_2<DeleteFCMToken> {
  private final a_2<FCMService> serviceProvider;

  public DeleteFCMToken_Factory(a_2<FCMService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static DeleteFCMToken_Factory create(a_2<FCMService> serviceProvider) {
    return new DeleteFCMToken_Factory(serviceProvider);
  }

  public static DeleteFCMToken newInstance(FCMService service) {
    return new DeleteFCMToken(service);
  }

  /**
   * Returns a new DeleteFCMToken on every call, each built from the service provider's current
   * value.
   */
  @Override
  public DeleteFCMToken get() {
    return newInstance(serviceProvider.get());
  }
}
