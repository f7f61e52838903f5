/*
 * Produces ListEntryPointViewModelFactory objects for Dagger from a FetchListEntryPoints provider
 * and a String provider. get resolves both and passes them through newInstance, which maps the
 * string onto the userId constructor parameter.
 */
package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListEntryPointViewModelFactory_Factory implements Factory<ListEntryPointViewModelFactory> {
  private final Provider<FetchListEntryPoints> pointsProvider;

  /**
   * Here the provided string becomes userId, unlike the repository and FCM service factories,
   * where a String provider feeds appKey.
   */
  private final Provider<String> stringProvider;

  public ListEntryPointViewModelFactory_Factory(Provider<FetchListEntryPoints> pointsProvider,
      Provider<String> stringProvider) {
    this.pointsProvider = pointsProvider;
    this.stringProvider = stringProvider;
  }

  public static ListEntryPointViewModelFactory_Factory create(
      Provider<FetchListEntryPoints> pointsProvider, Provider<String> stringProvider) {
    return new ListEntryPointViewModelFactory_Factory(pointsProvider, stringProvider);
  }

  public static ListEntryPointViewModelFactory newInstance(FetchListEntryPoints points,
      String userId) {
    return new ListEntryPointViewModelFactory(points, userId);
  }

  @Override
  public ListEntryPointViewModelFactory get() {
    // Each call builds a new view-model factory with the values the two providers return at that
    // moment.
    return newInstance(pointsProvider.get(), stringProvider.get());
  }
}
