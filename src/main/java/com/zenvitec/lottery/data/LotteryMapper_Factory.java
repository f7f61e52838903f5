/*
 * Provides LotteryMapper instances to Dagger; the factory itself is a lazily created singleton,
 * while every get or newInstance builds a fresh mapper.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

/**
 * A creation functor for {@link LotteryMapper}
 */
public final class LotteryMapper_Factory implements Factory<LotteryMapper> {

  /**
   * Holder idiom: INSTANCE is created on first use of create, made thread-safe by class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final LotteryMapper_Factory INSTANCE = new LotteryMapper_Factory();
  }

  public static LotteryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LotteryMapper newInstance() {
    return new LotteryMapper();
  }

  @Override
  public LotteryMapper get() {
    return newInstance();
  }
}
