package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import il.a_2;

import oj.b_2;

/**
 * Builds FetchCampaign around a CampaignRepository that is obtained only when get() runs.
 */
public final class FetchCampaign_Factory implements b_2<FetchCampaign> {
  private final a_2<CampaignRepository> repositoryProvider;

  public FetchCampaign_Factory(a_2<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCampaign get() {
    // Each call fetches the repository again and returns a new FetchCampaign; nothing is cached.
    return newInstance(repositoryProvider.get());
  }

  public static FetchCampaign_Factory create(a_2<CampaignRepository> repositoryProvider) {
    return new FetchCampaign_Factory(repositoryProvider);
  }

  public static FetchCampaign newInstance(CampaignRepository repository) {
    return new FetchCampaign(repository);
  }
}
