/*
 * Builds FetchListEntryPoints objects for Dagger. The factory holds a Provider of
 * ListEntryPointRepository, and on each get it pulls a repository from it and hands it to the
 * constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.list.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchListEntryPoints_Factory implements Factory<FetchListEntryPoints> {
  private final Provider<ListEntryPointRepository> repositoryProvider;

  public FetchListEntryPoints_Factory(Provider<ListEntryPointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchListEntryPoints_Factory create(
      Provider<ListEntryPointRepository> repositoryProvider) {
    return new FetchListEntryPoints_Factory(repositoryProvider);
  }

  public static FetchListEntryPoints newInstance(ListEntryPointRepository repository) {
    return new FetchListEntryPoints(repository);
  }

  @Override
  public FetchListEntryPoints get() {
    // The provider is asked again on every call, so each get returns a new FetchListEntryPoints
    // around whatever repository the provider yields.
    return newInstance(repositoryProvider.get());
  }
}
