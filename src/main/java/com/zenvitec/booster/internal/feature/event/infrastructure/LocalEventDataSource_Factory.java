package com.zenvitec.booster.internal.feature.event.infrastructure;

import il.a_2;

import oj.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalEventDataSource_Factory implements b_2<LocalEventDataSource> {
  private final a_2<EventDatabase> databaseProvider;

  public LocalEventDataSource_Factory(a_2<EventDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalEventDataSource_Factory create(a_2<EventDatabase> databaseProvider) {
    return new LocalEventDataSource_Factory(databaseProvider);
  }

  public static LocalEventDataSource newInstance(EventDatabase database) {
    return new LocalEventDataSource(database);
  }
}
