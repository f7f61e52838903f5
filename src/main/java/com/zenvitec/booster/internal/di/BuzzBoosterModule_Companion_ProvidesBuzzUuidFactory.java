package com.zenvitec.booster.internal.di;

import android.content.Context;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Supplies a String built from a Context. The Context is read from its provider on every get(),
 * not captured at construction.
 */
public final class BuzzBoosterModule_Companion_ProvidesBuzzUuidFactory implements b_2<String> {
  private final a_2<Context> contextProvider;

  public BuzzBoosterModule_Companion_ProvidesBuzzUuidFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providesBuzzUuid(contextProvider.get());
  }

  public static BuzzBoosterModule_Companion_ProvidesBuzzUuidFactory create(
      a_2<Context> contextProvider) {
    return new BuzzBoosterModule_Companion_ProvidesBuzzUuidFactory(contextProvider);
  }

  /**
   * Static form for callers that already have a Context.
   */
  public static String providesBuzzUuid(Context context) {
    return d_2.e(BuzzBoosterModule.Companion.providesBuzzUuid(context));
  }
}
