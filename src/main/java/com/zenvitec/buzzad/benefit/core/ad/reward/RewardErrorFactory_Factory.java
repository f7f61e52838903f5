package com.zenvitec.buzzad.benefit.core.ad.reward;

import dagger.internal.Factory;

/**
 * Supplies RewardErrorFactory objects to Dagger: get() makes a new one each time, while create()
 * returns one shared factory built lazily in a holder class.
 */
public final class RewardErrorFactory_Factory implements Factory<RewardErrorFactory> {
  @Override
  public RewardErrorFactory get() {
    return new RewardErrorFactory();
  }

  public static RewardErrorFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private abstract static class InstanceHolder {
    private static final RewardErrorFactory_Factory INSTANCE = new RewardErrorFactory_Factory();
  }
}
