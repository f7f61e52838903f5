package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import il.a_2;

import oj.b_2;

/**
 * Each get() asks the repository provider again and builds a new CoviVideoAdService. newInstance
 * does the same from a repository already at hand.
 */
public final class CoviVideoAdService_Factory implements b_2<CoviVideoAdService> {
  private final a_2<VastAdRepository> adRepositoryProvider;

  public CoviVideoAdService_Factory(a_2<VastAdRepository> adRepositoryProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
  }

  @Override
  public CoviVideoAdService get() {
    return newInstance(adRepositoryProvider.get());
  }

  public static CoviVideoAdService_Factory create(
      a_2<VastAdRepository> adRepositoryProvider) {
    return new CoviVideoAdService_Factory(adRepositoryProvider);
  }

  public static CoviVideoAdService newInstance(VastAdRepository adRepository) {
    return new CoviVideoAdService(adRepository);
  }
}
