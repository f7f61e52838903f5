/*
 * Injects a SentryAPI into the sentryAPI field of an existing SentryLight. injectMembers gets the
 * API from its provider and calls the static injectSentryAPI, which assigns the field.
 */
package com.zenvitec.booster.internal.library.sentrylight;

import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SentryLight_MembersInjector implements MembersInjector<SentryLight> {
  private final Provider<SentryAPI> sentryAPIProvider;

  public SentryLight_MembersInjector(Provider<SentryAPI> sentryAPIProvider) {
    this.sentryAPIProvider = sentryAPIProvider;
  }

  public static MembersInjector<SentryLight> create(Provider<SentryAPI> sentryAPIProvider) {
    return new SentryLight_MembersInjector(sentryAPIProvider);
  }

  @Override
  public void injectMembers(SentryLight instance) {
    injectSentryAPI(instance, sentryAPIProvider.get());
  }

  /**
   * Direct field write: a repeated call overwrites the earlier API, and the field must be visible
   * from this package for this to compile.
   */
  public static void injectSentryAPI(SentryLight instance, SentryAPI sentryAPI) {
    instance.sentryAPI = sentryAPI;
  }
}
