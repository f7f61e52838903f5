/*
 * Builds a LocalEventDataSource around an EventDatabase taken from its provider. create wraps the
 * provider, get() asks it for the database on each call and makes a new data source, and
 * newInstance performs the construction from a database already in hand.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalEventDataSource_Factory implements Factory<LocalEventDataSource> {
  private final Provider<EventDatabase> databaseProvider;

  public LocalEventDataSource_Factory(Provider<EventDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalEventDataSource_Factory create(Provider<EventDatabase> databaseProvider) {
    return new LocalEventDataSource_Factory(databaseProvider);
  }

  public static LocalEventDataSource newInstance(EventDatabase database) {
    return new LocalEventDataSource(database);
  }
}
