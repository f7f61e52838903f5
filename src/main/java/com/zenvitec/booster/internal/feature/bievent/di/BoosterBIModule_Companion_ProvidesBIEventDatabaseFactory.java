package com.zenvitec.booster.internal.feature.bievent.di;

import android.content.Context;

import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Supplies the BIEventDatabase from a Context. This is a separate type from the EventDatabaseImpl
 * built by the BuzzBoosterModule factory.
 */
public final class BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory implements b_2<BIEventDatabase> {
  private final a_2<Context> contextProvider;

  public BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BIEventDatabase get() {
    return providesBIEventDatabase(contextProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory create(
      a_2<Context> contextProvider) {
    return new BoosterBIModule_Companion_ProvidesBIEventDatabaseFactory(contextProvider);
  }

  /**
   * Static form for callers holding a Context.
   */
  public static BIEventDatabase providesBIEventDatabase(Context context) {
    return d_2.e(BoosterBIModule.Companion.providesBIEventDatabase(context));
  }
}
