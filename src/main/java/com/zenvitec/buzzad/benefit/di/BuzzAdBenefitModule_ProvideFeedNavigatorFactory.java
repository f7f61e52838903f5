/*
 * Supplies the BuzzAdNavigator from BuzzAdBenefitModule.provideFeedNavigator; having no inputs, it
 * is served by a single factory held in InstanceHolder.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitModule_ProvideFeedNavigatorFactory implements Factory<BuzzAdNavigator> {
  @Override
  public BuzzAdNavigator get() {
    return provideFeedNavigator();
  }

  public static BuzzAdBenefitModule_ProvideFeedNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Reaches the module on every call and throws NullPointerException if it returns null.
   */
  public static BuzzAdNavigator provideFeedNavigator() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideFeedNavigator());
  }

  /**
   * Created once, on first access, by the JVM's thread-safe class initialization.
   */
  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvideFeedNavigatorFactory INSTANCE = new BuzzAdBenefitModule_ProvideFeedNavigatorFactory();
  }
}
