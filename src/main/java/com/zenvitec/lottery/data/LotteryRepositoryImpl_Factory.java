/*
 * Creates LotteryRepositoryImpl around a LotteryDataSource taken from a Provider at each get; the
 * Provider is typed by the LotteryDataSource abstraction, so the binding, not this factory,
 * decides which implementation is injected.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for {@link LotteryRepositoryImpl}
 */
public final class LotteryRepositoryImpl_Factory implements Factory<LotteryRepositoryImpl> {
  private final Provider<LotteryDataSource> sourceProvider;

  public LotteryRepositoryImpl_Factory(Provider<LotteryDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static LotteryRepositoryImpl_Factory create(Provider<LotteryDataSource> sourceProvider) {
    return new LotteryRepositoryImpl_Factory(sourceProvider);
  }

  public static LotteryRepositoryImpl newInstance(LotteryDataSource source) {
    return new LotteryRepositoryImpl(source);
  }

  @Override
  public LotteryRepositoryImpl get() {
    // A fresh repository comes back per call unless scoping above this factory caches it.
    return newInstance(sourceProvider.get());
  }
}
