package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;

import il.a_2;

import oj.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventSender_Factory implements b_2<EventSender> {
  private final a_2<EventRepository> repositoryProvider;

  public EventSender_Factory(a_2<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventSender get() {
    return newInstance(repositoryProvider.get());
  }

  public static EventSender_Factory create(a_2<EventRepository> repositoryProvider) {
    return new EventSender_Factory(repositoryProvider);
  }

  public static EventSender newInstance(EventRepository repository) {
    return new EventSender(repository);
  }
}
