/*
 * Creates SendFCMToken objects for Dagger by taking an FCMService from its provider on each get
 * and passing it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.notification.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendFCMToken_Factory implements Factory<SendFCMToken> {
  private final Provider<FCMService> serviceProvider;

  public SendFCMToken_Factory(Provider<FCMService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static SendFCMToken_Factory create(Provider<FCMService> serviceProvider) {
    return new SendFCMToken_Factory(serviceProvider);
  }

  public static SendFCMToken newInstance(FCMService service) {
    return new SendFCMToken(service);
  }

  @Override
  public SendFCMToken get() {
    // A new SendFCMToken is built on every call. DeleteFCMToken_Factory takes the same FCMService
    // provider type.
    return newInstance(serviceProvider.get());
  }
}
