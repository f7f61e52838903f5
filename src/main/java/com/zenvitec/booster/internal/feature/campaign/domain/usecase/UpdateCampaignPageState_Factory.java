/*
 * Produces UpdateCampaignPageState use cases backed by a CampaignRepository: create keeps a
 * repository provider, and every get call resolves a repository and passes it to newInstance,
 * which builds a fresh UpdateCampaignPageState.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateCampaignPageState_Factory implements Factory<UpdateCampaignPageState> {
  private final Provider<CampaignRepository> repositoryProvider;

  public UpdateCampaignPageState_Factory(Provider<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateCampaignPageState get() {
    // The repository is resolved on each call rather than cached, so the provider decides whether
    // instances share one.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateCampaignPageState_Factory create(
      Provider<CampaignRepository> repositoryProvider) {
    return new UpdateCampaignPageState_Factory(repositoryProvider);
  }

  public static UpdateCampaignPageState newInstance(CampaignRepository repository) {
    return new UpdateCampaignPageState(repository);
  }
}
