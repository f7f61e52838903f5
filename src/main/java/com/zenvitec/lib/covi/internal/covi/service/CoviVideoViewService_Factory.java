package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import il.a_2;

import oj.b_2;

/**
 * Same shape as the ad service factory: every get() builds a fresh CoviVideoViewService around
 * whatever repository the provider returns at that moment.
 */
public final class CoviVideoViewService_Factory implements b_2<CoviVideoViewService> {
  private final a_2<VastAdRepository> adRepositoryProvider;

  public CoviVideoViewService_Factory(a_2<VastAdRepository> adRepositoryProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public CoviVideoViewService get() {
    return newInstance(adRepositoryProvider.get());
  }

  public static CoviVideoViewService_Factory create(
      a_2<VastAdRepository> adRepositoryProvider) {
    return new CoviVideoViewService_Factory(adRepositoryProvider);
  }

  public static CoviVideoViewService newInstance(VastAdRepository adRepository) {
    return new CoviVideoViewService(adRepository);
  }
}
