/*
 * Builds CoviVideoAdService instances for Dagger, either through a Factory that pulls a
 * VastAdRepository from its Provider or through the static newInstance when a repository is
 * already at hand.
 */
package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoviVideoAdService_Factory implements Factory<CoviVideoAdService> {
  private final Provider<VastAdRepository> adRepositoryProvider;

  public CoviVideoAdService_Factory(Provider<VastAdRepository> adRepositoryProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public CoviVideoAdService get() {
    // Each get asks the Provider again and constructs a new service, so the factory itself caches
    // nothing.
    return newInstance(adRepositoryProvider.get());
  }

  public static CoviVideoAdService_Factory create(
      Provider<VastAdRepository> adRepositoryProvider) {
    return new CoviVideoAdService_Factory(adRepositoryProvider);
  }

  public static CoviVideoAdService newInstance(VastAdRepository adRepository) {
    return new CoviVideoAdService(adRepository);
  }
}
