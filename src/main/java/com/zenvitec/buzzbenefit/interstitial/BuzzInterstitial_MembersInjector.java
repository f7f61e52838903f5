/*
 * Lets Dagger supply a BuzzAdNavigator to a BuzzInterstitial. injectMembers takes one navigator
 * from the stored provider and passes it through the instance's setter rather than assigning a
 * field.
 */
package com.zenvitec.buzzbenefit.interstitial;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzInterstitial_MembersInjector implements MembersInjector<BuzzInterstitial> {
  private final Provider<BuzzAdNavigator> navigatorProvider;

  public BuzzInterstitial_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BuzzInterstitial> create(
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new BuzzInterstitial_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BuzzInterstitial instance) {
    // The provider is queried on each injection. The static helper below can also be called on its
    // own to set a navigator without any provider.
    injectSetBuzzAdNavigatorInternal$buzzad_benefit_base_release(instance, navigatorProvider.get());
  }

  public static void injectSetBuzzAdNavigatorInternal$buzzad_benefit_base_release(
      BuzzInterstitial instance, BuzzAdNavigator navigator) {
    instance.setBuzzAdNavigatorInternal$buzzad_benefit_base_release(navigator);
  }
}
