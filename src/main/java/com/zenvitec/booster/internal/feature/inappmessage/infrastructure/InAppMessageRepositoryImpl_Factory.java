/*
 * Produces an InAppMessageRepositoryImpl for Dagger, backed by the RemoteInAppMessageDataSource
 * that the injected provider returns.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppMessageRepositoryImpl_Factory implements Factory<InAppMessageRepositoryImpl> {
  private final Provider<RemoteInAppMessageDataSource> dataSourceProvider;

  public InAppMessageRepositoryImpl_Factory(
      Provider<RemoteInAppMessageDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public InAppMessageRepositoryImpl get() {
    // The data source is pulled on each get, so a new repository wraps whatever instance the
    // provider yields then.
    return newInstance(dataSourceProvider.get());
  }

  public static InAppMessageRepositoryImpl_Factory create(
      Provider<RemoteInAppMessageDataSource> dataSourceProvider) {
    return new InAppMessageRepositoryImpl_Factory(dataSourceProvider);
  }

  /**
   * Static constructor shortcut. The repository receives the given data source as its only
   * dependency.
   */
  public static InAppMessageRepositoryImpl newInstance(RemoteInAppMessageDataSource dataSource) {
    return new InAppMessageRepositoryImpl(dataSource);
  }
}
