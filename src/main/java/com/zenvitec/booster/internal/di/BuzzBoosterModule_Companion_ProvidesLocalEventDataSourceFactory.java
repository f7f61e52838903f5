package com.zenvitec.booster.internal.di;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Wraps an EventDatabaseImpl into a LocalEventDataSource. This is the type the event repository
 * factories take as their local source.
 */
public final class BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory implements b_2<LocalEventDataSource> {
  private final a_2<EventDatabaseImpl> eventDatabaseProvider;

  public BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory(
      a_2<EventDatabaseImpl> eventDatabaseProvider) {
    this.eventDatabaseProvider = eventDatabaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    // The database is requested from its provider on every call, so this factory never holds a
    // database itself.
    return providesLocalEventDataSource(eventDatabaseProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory create(
      a_2<EventDatabaseImpl> eventDatabaseProvider) {
    return new BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory(eventDatabaseProvider);
  }

  /**
   * Static form taking the database directly.
   */
  public static LocalEventDataSource providesLocalEventDataSource(EventDatabaseImpl eventDatabase) {
    return d_2.e(BuzzBoosterModule.Companion.providesLocalEventDataSource(eventDatabase));
  }
}
