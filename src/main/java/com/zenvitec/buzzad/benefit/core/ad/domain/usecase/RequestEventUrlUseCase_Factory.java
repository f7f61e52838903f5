/*
 * Dagger factory for RequestEventUrlUseCase. It keeps the EventUrlRepository provider and asks it
 * on each get(), making a new use case on every call.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestEventUrlUseCase_Factory implements Factory<RequestEventUrlUseCase> {
  private final Provider<EventUrlRepository> repositoryProvider;

  public RequestEventUrlUseCase_Factory(Provider<EventUrlRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestEventUrlUseCase get() {
    return new RequestEventUrlUseCase(repositoryProvider.get());
  }

  /**
   * Makes a new factory around the given provider; no instance is shared.
   */
  public static RequestEventUrlUseCase_Factory create(Provider<EventUrlRepository> repositoryProvider) {
    return new RequestEventUrlUseCase_Factory(repositoryProvider);
  }
}
