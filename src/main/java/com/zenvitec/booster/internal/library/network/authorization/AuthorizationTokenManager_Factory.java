/*
 * Constructs an AuthorizationTokenManager from a Context and a String that the constructor
 * receives as appKey. get() reads both providers in that order on each call and forwards the
 * values to newInstance.
 */
package com.zenvitec.booster.internal.library.network.authorization;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthorizationTokenManager_Factory implements Factory<AuthorizationTokenManager> {
  private final Provider<Context> contextProvider;

  /**
   * Its value becomes the appKey argument of the AuthorizationTokenManager constructor; only the
   * parameter position keeps it apart from the Context.
   */
  private final Provider<String> stringProvider;

  public AuthorizationTokenManager_Factory(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AuthorizationTokenManager get() {
    return newInstance(contextProvider.get(), stringProvider.get());
  }

  public static AuthorizationTokenManager_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    return new AuthorizationTokenManager_Factory(contextProvider, stringProvider);
  }

  public static AuthorizationTokenManager newInstance(Context context, String appKey) {
    return new AuthorizationTokenManager(context, appKey);
  }
}
