package com.zenvitec.booster.internal.feature.notification.domain;

import il.a_2;

import oj.b_2;

public final class SendFCMToken_Factory implements b_2<SendFCMToken> {
  private final a_2<FCMService> serviceProvider;

  public SendFCMToken_Factory(a_2<FCMService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static SendFCMToken_Factory create(a_2<FCMService> serviceProvider) {
    return new SendFCMToken_Factory(serviceProvider);
  }

  public static SendFCMToken newInstance(FCMService service) {
    return new SendFCMToken(service);
  }

  /**
   * Returns a new SendFCMToken on every call, built from whatever the service provider returns
   * then.
   */
  @Override
  public SendFCMToken get() {
    return newInstance(serviceProvider.get());
  }
}
