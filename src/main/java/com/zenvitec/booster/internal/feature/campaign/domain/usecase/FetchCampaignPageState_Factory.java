package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import il.a_2;

import oj.b_2;

/**
 * Builds FetchCampaignPageState around a CampaignRepository that is obtained only when get() runs.
 */
public final class FetchCampaignPageState_Factory implements b_2<FetchCampaignPageState> {
  private final a_2<CampaignRepository> repositoryProvider;

  public FetchCampaignPageState_Factory(a_2<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCampaignPageState get() {
    // Each call fetches the repository again and returns a new use case; nothing is cached.
    return newInstance(repositoryProvider.get());
  }

  public static FetchCampaignPageState_Factory create(
      a_2<CampaignRepository> repositoryProvider) {
    return new FetchCampaignPageState_Factory(repositoryProvider);
  }

  public static FetchCampaignPageState newInstance(CampaignRepository repository) {
    return new FetchCampaignPageState(repository);
  }
}
