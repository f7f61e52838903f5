/*
 * Dagger factory for BuzzAdBenefitRemoteConfigService, which needs no dependencies.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import dagger.internal.Factory;

public final class BuzzAdBenefitRemoteConfigService_Factory implements Factory<BuzzAdBenefitRemoteConfigService> {
  @Override
  public BuzzAdBenefitRemoteConfigService get() {
    return newInstance();
  }

  public static BuzzAdBenefitRemoteConfigService_Factory create() {
    // The factory holds no state, so create returns one shared instance, built when the holder
    // class first loads; get still makes a new service each call.
    return InstanceHolder.INSTANCE;
  }

  public static BuzzAdBenefitRemoteConfigService newInstance() {
    return new BuzzAdBenefitRemoteConfigService();
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitRemoteConfigService_Factory INSTANCE = new BuzzAdBenefitRemoteConfigService_Factory();
  }
}
