package com.zenvitec.booster.internal.feature.bievent.di;

import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Wraps a BIEventDatabase into a LocalEventDataSource, the same interface the
 * EventDatabaseImpl-based factory returns. The two differ in the database they receive.
 */
public final class BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory implements b_2<LocalEventDataSource> {
  private final a_2<BIEventDatabase> databaseProvider;

  public BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory(
      a_2<BIEventDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    // The database comes from its provider on each call.
    return providesLocalBIEventDataSource(databaseProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory create(
      a_2<BIEventDatabase> databaseProvider) {
    return new BoosterBIModule_Companion_ProvidesLocalBIEventDataSourceFactory(databaseProvider);
  }

  /**
   * Static form taking the database directly.
   */
  public static LocalEventDataSource providesLocalBIEventDataSource(BIEventDatabase database) {
    return d_2.e(BoosterBIModule.Companion.providesLocalBIEventDataSource(database));
  }
}
