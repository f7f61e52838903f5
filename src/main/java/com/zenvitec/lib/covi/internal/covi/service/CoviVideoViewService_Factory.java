/*
 * Builds CoviVideoViewService instances from a VastAdRepository, either through a Provider-backed
 * Factory or directly via newInstance; it has the same shape as the ad-service factory but yields
 * the view service.
 */
package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoviVideoViewService_Factory implements Factory<CoviVideoViewService> {
  private final Provider<VastAdRepository> adRepositoryProvider;

  public CoviVideoViewService_Factory(Provider<VastAdRepository> adRepositoryProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public CoviVideoViewService get() {
    // Every get resolves the repository Provider again and returns a fresh CoviVideoViewService.
    return newInstance(adRepositoryProvider.get());
  }

  public static CoviVideoViewService_Factory create(
      Provider<VastAdRepository> adRepositoryProvider) {
    return new CoviVideoViewService_Factory(adRepositoryProvider);
  }

  public static CoviVideoViewService newInstance(VastAdRepository adRepository) {
    return new CoviVideoViewService(adRepository);
  }
}
