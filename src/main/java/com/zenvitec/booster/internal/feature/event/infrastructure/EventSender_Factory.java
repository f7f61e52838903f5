/*
 * Builds an EventSender from an EventRepository provider. Each get() call fetches the repository
 * and constructs a new sender through newInstance, which can also be called directly with a
 * repository already in hand.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventSender_Factory implements Factory<EventSender> {
  private final Provider<EventRepository> repositoryProvider;

  public EventSender_Factory(Provider<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventSender get() {
    // The provider is consulted on every call, not once at construction.
    return newInstance(repositoryProvider.get());
  }

  public static EventSender_Factory create(Provider<EventRepository> repositoryProvider) {
    return new EventSender_Factory(repositoryProvider);
  }

  public static EventSender newInstance(EventRepository repository) {
    return new EventSender(repository);
  }
}
