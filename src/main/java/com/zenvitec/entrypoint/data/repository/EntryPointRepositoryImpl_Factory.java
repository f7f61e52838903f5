/*
 * Dagger factory that builds an EntryPointRepositoryImpl. get pulls an EntryPointApi from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.zenvitec.entrypoint.data.repository;

import com.zenvitec.entrypoint.data.remote.api.EntryPointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryPointRepositoryImpl_Factory implements Factory<EntryPointRepositoryImpl> {
  private final Provider<EntryPointApi> apiProvider;

  public EntryPointRepositoryImpl_Factory(Provider<EntryPointApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EntryPointRepositoryImpl get() {
    // A new repository is built on every call; any reuse must come from scoping around this
    // factory.
    return newInstance(apiProvider.get());
  }

  public static EntryPointRepositoryImpl_Factory create(Provider<EntryPointApi> apiProvider) {
    return new EntryPointRepositoryImpl_Factory(apiProvider);
  }

  public static EntryPointRepositoryImpl newInstance(EntryPointApi api) {
    return new EntryPointRepositoryImpl(api);
  }
}
