/*
 * Hands out the BuzzCoviAgent from BuzzAdBenefitBaseModule.providesBuzzCoviAgent; it takes no
 * inputs, so create() can return one shared factory.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory implements Factory<BuzzCoviAgent> {
  @Override
  public BuzzCoviAgent get() {
    return providesBuzzCoviAgent();
  }

  public static BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No state is involved: the module is called each time and its result must be non-null, or
   * NullPointerException is thrown.
   */
  public static BuzzCoviAgent providesBuzzCoviAgent() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.providesBuzzCoviAgent());
  }

  /**
   * Initialized once, thread-safely, by class loading when first touched.
   */
  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory();
  }
}
