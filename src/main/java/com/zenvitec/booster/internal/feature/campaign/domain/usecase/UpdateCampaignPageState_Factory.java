package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import il.a_2;

import oj.b_2;

/**
 * Builds UpdateCampaignPageState around a CampaignRepository that is obtained only when get()
 * runs.
 */
public final class UpdateCampaignPageState_Factory implements b_2<UpdateCampaignPageState> {
  private final a_2<CampaignRepository> repositoryProvider;

  public UpdateCampaignPageState_Factory(a_2<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateCampaignPageState get() {
    // Each call fetches the repository again and returns a new use case; nothing is cached.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateCampaignPageState_Factory create(
      a_2<CampaignRepository> repositoryProvider) {
    return new UpdateCampaignPageState_Factory(repositoryProvider);
  }

  public static UpdateCampaignPageState newInstance(CampaignRepository repository) {
    return new UpdateCampaignPageState(repository);
  }
}
