package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints;

import il.a_2;

import oj.b_2;

public final class ListEntryPointViewModelFactory_Factory implements b_2<ListEntryPointViewModelFactory> {
  private final a_2<FetchListEntryPoints> pointsProvider;

  private final a_2<String> stringProvider;

  public ListEntryPointViewModelFactory_Factory(a_2<FetchListEntryPoints> pointsProvider,
      a_2<String> stringProvider) {
    this.pointsProvider = pointsProvider;
    this.stringProvider = stringProvider;
  }

  public static ListEntryPointViewModelFactory_Factory create(
      a_2<FetchListEntryPoints> pointsProvider, a_2<String> stringProvider) {
    return new ListEntryPointViewModelFactory_Factory(pointsProvider, stringProvider);
  }

  /**
   * The String is passed to the constructor as userId. The same provider type supplies appKey in
   * ListEntryPointRepositoryImpl_Factory.
   */
  public static ListEntryPointViewModelFactory newInstance(FetchListEntryPoints points,
      String userId) {
    return new ListEntryPointViewModelFactory(points, userId);
  }

  @Override
  public ListEntryPointViewModelFactory get() {
    // Both providers are read on every call, so each factory instance sees their current values.
    return newInstance(pointsProvider.get(), stringProvider.get());
  }
}
