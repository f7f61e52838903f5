/*
 * Builds SendBIEvent objects around an EventRepository: create wraps a repository provider, and
 * each get call asks that provider for a repository and hands it to newInstance, which constructs
 * a new SendBIEvent.
 */
package com.zenvitec.booster.internal.feature.bievent.domain;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendBIEvent_Factory implements Factory<SendBIEvent> {
  private final Provider<EventRepository> repositoryProvider;

  public SendBIEvent_Factory(Provider<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendBIEvent get() {
    // The provider is queried only here, so no repository is requested until an instance is
    // needed.
    return newInstance(repositoryProvider.get());
  }

  public static SendBIEvent_Factory create(Provider<EventRepository> repositoryProvider) {
    return new SendBIEvent_Factory(repositoryProvider);
  }

  public static SendBIEvent newInstance(EventRepository repository) {
    return new SendBIEvent(repository);
  }
}
