/*
 * Produces FetchCampaignPageState use cases backed by a CampaignRepository: create keeps a
 * repository provider, and every get call resolves a repository and passes it to newInstance,
 * which builds a fresh FetchCampaignPageState.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchCampaignPageState_Factory implements Factory<FetchCampaignPageState> {
  private final Provider<CampaignRepository> repositoryProvider;

  public FetchCampaignPageState_Factory(Provider<CampaignRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCampaignPageState get() {
    // The repository is resolved at call time rather than when the factory is built, so the
    // provider decides whether instances share one.
    return newInstance(repositoryProvider.get());
  }

  public static FetchCampaignPageState_Factory create(
      Provider<CampaignRepository> repositoryProvider) {
    return new FetchCampaignPageState_Factory(repositoryProvider);
  }

  public static FetchCampaignPageState newInstance(CampaignRepository repository) {
    return new FetchCampaignPageState(repository);
  }
}
