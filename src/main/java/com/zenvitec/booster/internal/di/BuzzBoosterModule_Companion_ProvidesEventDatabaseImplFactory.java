package com.zenvitec.booster.internal.di;

import android.content.Context;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Creates the EventDatabaseImpl from a Context. Each get() calls the module again, so sharing one
 * database depends on how this factory is used.
 */
public final class BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory implements b_2<EventDatabaseImpl> {
  private final a_2<Context> contextProvider;

  public BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDatabaseImpl get() {
    return providesEventDatabaseImpl(contextProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory create(
      a_2<Context> contextProvider) {
    return new BuzzBoosterModule_Companion_ProvidesEventDatabaseImplFactory(contextProvider);
  }

  /**
   * Static form for callers holding a Context directly.
   */
  public static EventDatabaseImpl providesEventDatabaseImpl(Context context) {
    return d_2.e(BuzzBoosterModule.Companion.providesEventDatabaseImpl(context));
  }
}
