/*
 * Supplies a NativeAdViewInternal with its navigator after the object already exists:
 * injectMembers takes a BuzzAdNavigator from the provider and passes it through the static helper,
 * which calls the view's setter.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NativeAdViewInternal_MembersInjector implements MembersInjector<NativeAdViewInternal> {
  private final Provider<BuzzAdNavigator> navigatorProvider;

  public NativeAdViewInternal_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NativeAdViewInternal> create(
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new NativeAdViewInternal_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(NativeAdViewInternal instance) {
    // The provider is asked again on every call, so whether views share one navigator depends on
    // the provider's scope.
    injectSetBuzzAdNavigator(instance, navigatorProvider.get());
  }

  public static void injectSetBuzzAdNavigator(NativeAdViewInternal instance,
                                              BuzzAdNavigator buzzAdNavigator) {
    instance.setBuzzAdNavigator(buzzAdNavigator);
  }
}
