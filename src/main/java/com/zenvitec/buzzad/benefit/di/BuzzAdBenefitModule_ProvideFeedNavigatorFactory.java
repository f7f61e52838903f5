package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import oj.b_2;
import oj.d_2;

/**
 * Navigator factory without inputs. One shared factory instance, built on the first create(), is
 * returned every time.
 */
public final class BuzzAdBenefitModule_ProvideFeedNavigatorFactory implements b_2<BuzzAdNavigator> {
  @Override
  public BuzzAdNavigator get() {
    return provideFeedNavigator();
  }

  public static BuzzAdBenefitModule_ProvideFeedNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzAdNavigator provideFeedNavigator() {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.provideFeedNavigator());
  }

  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvideFeedNavigatorFactory INSTANCE = new BuzzAdBenefitModule_ProvideFeedNavigatorFactory();
  }
}
