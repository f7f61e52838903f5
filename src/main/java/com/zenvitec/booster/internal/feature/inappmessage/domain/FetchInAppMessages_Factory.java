/*
 * Builds a FetchInAppMessages for Dagger, passing it the InAppMessageRepository obtained from the
 * injected provider.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchInAppMessages_Factory implements Factory<FetchInAppMessages> {
  private final Provider<InAppMessageRepository> repositoryProvider;

  public FetchInAppMessages_Factory(Provider<InAppMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchInAppMessages get() {
    // A new use case is created per call. The repository instance is whatever the provider returns
    // at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static FetchInAppMessages_Factory create(
      Provider<InAppMessageRepository> repositoryProvider) {
    return new FetchInAppMessages_Factory(repositoryProvider);
  }

  public static FetchInAppMessages newInstance(InAppMessageRepository repository) {
    return new FetchInAppMessages(repository);
  }
}
