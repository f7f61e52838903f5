/*
 * Builds PriorityContentRepositoryImpl objects for Dagger from a provider of
 * PriorityContentDataSource. create() wraps the provider in a factory. get() resolves a data
 * source and passes it to newInstance(), which calls the constructor directly and can also be used
 * without a provider.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PriorityContentRepositoryImpl_Factory implements Factory<PriorityContentRepositoryImpl> {
  private final Provider<PriorityContentDataSource> dataSourceProvider;

  public PriorityContentRepositoryImpl_Factory(
      Provider<PriorityContentDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PriorityContentRepositoryImpl get() {
    // The provider is asked on every call, so each repository gets whatever data source the
    // provider returns at that moment.
    return newInstance(dataSourceProvider.get());
  }

  public static PriorityContentRepositoryImpl_Factory create(
      Provider<PriorityContentDataSource> dataSourceProvider) {
    return new PriorityContentRepositoryImpl_Factory(dataSourceProvider);
  }

  public static PriorityContentRepositoryImpl newInstance(PriorityContentDataSource dataSource) {
    return new PriorityContentRepositoryImpl(dataSource);
  }
}
