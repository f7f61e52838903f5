package com.zenvitec.booster.internal.feature.list.domain;

import il.a_2;

import oj.b_2;

/**
 * Each get() call builds a new FetchListEntryPoints. The repository is taken from its provider at
 * that moment, not when this factory is constructed.
 */
public final class FetchListEntryPoints_Factory implements b_2<FetchListEntryPoints> {
  private final a_2<ListEntryPointRepository> repositoryProvider;

  public FetchListEntryPoints_Factory(a_2<ListEntryPointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchListEntryPoints_Factory create(
      a_2<ListEntryPointRepository> repositoryProvider) {
    return new FetchListEntryPoints_Factory(repositoryProvider);
  }

  public static FetchListEntryPoints newInstance(ListEntryPointRepository repository) {
    return new FetchListEntryPoints(repository);
  }

  @Override
  public FetchListEntryPoints get() {
    return newInstance(repositoryProvider.get());
  }
}
