/*
 * Turns an EventDatabaseImpl into a LocalEventDataSource through
 * BuzzBoosterModule.Companion.providesLocalEventDataSource. The database provider is asked only
 * inside get(), so the database is resolved when a data source is requested rather than when this
 * factory is built.
 */
package com.zenvitec.booster.internal.di;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory implements Factory<LocalEventDataSource> {
  private final Provider<EventDatabaseImpl> eventDatabaseProvider;

  public BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory(
      Provider<EventDatabaseImpl> eventDatabaseProvider) {
    this.eventDatabaseProvider = eventDatabaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    // Each call fetches the database from the provider and runs the module method again. Whether
    // calls share one database depends on the provider given to the constructor.
    return providesLocalEventDataSource(eventDatabaseProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory create(
      Provider<EventDatabaseImpl> eventDatabaseProvider) {
    return new BuzzBoosterModule_Companion_ProvidesLocalEventDataSourceFactory(eventDatabaseProvider);
  }

  public static LocalEventDataSource providesLocalEventDataSource(EventDatabaseImpl eventDatabase) {
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.providesLocalEventDataSource(eventDatabase));
  }
}
