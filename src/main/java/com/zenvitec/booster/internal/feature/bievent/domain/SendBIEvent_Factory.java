package com.zenvitec.booster.internal.feature.bievent.domain;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;

import il.a_2;

import oj.b_2;

/**
 * Builds SendBIEvent around an EventRepository; the repository is only obtained when get() runs.
 */
public final class SendBIEvent_Factory implements b_2<SendBIEvent> {
  private final a_2<EventRepository> repositoryProvider;

  public SendBIEvent_Factory(a_2<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendBIEvent get() {
    // Each call fetches the repository again and returns a new SendBIEvent, so nothing is cached
    // here.
    return newInstance(repositoryProvider.get());
  }

  public static SendBIEvent_Factory create(a_2<EventRepository> repositoryProvider) {
    return new SendBIEvent_Factory(repositoryProvider);
  }

  public static SendBIEvent newInstance(EventRepository repository) {
    return new SendBIEvent(repository);
  }
}
