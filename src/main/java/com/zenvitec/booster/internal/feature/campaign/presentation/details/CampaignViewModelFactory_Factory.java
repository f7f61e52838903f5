/*
 * Builds a CampaignViewModelFactory from six dependencies: the FetchCampaign and
 * FetchBuzzBoosterConfig use cases, a CampaignActionService, a String, and the use cases that
 * update and fetch campaign page state. Each get() resolves all six providers in constructor order
 * and passes them to newInstance. The String is called userId in newInstance but stringProvider in
 * the field, so the binding behind that provider decides which value arrives as the user id. The
 * arguments are matched by position, so they must be kept in line with the
 * CampaignViewModelFactory constructor whenever either side changes.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CampaignViewModelFactory_Factory implements Factory<CampaignViewModelFactory> {
  private final Provider<FetchCampaign> campaignProvider;

  private final Provider<FetchBuzzBoosterConfig> configProvider;

  private final Provider<CampaignActionService> actionServiceProvider;

  /**
   * Delivered as the userId argument of newInstance, so any String bound to this slot lands there,
   * and a wrong binding would still compile because the types match.
   */
  private final Provider<String> stringProvider;

  private final Provider<UpdateCampaignPageState> updateCampaignPageStateProvider;

  private final Provider<FetchCampaignPageState> fetchCampaignPageStateProvider;

  public CampaignViewModelFactory_Factory(Provider<FetchCampaign> campaignProvider,
      Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<CampaignActionService> actionServiceProvider, Provider<String> stringProvider,
      Provider<UpdateCampaignPageState> updateCampaignPageStateProvider,
      Provider<FetchCampaignPageState> fetchCampaignPageStateProvider) {
    this.campaignProvider = campaignProvider;
    this.configProvider = configProvider;
    this.actionServiceProvider = actionServiceProvider;
    this.stringProvider = stringProvider;
    this.updateCampaignPageStateProvider = updateCampaignPageStateProvider;
    this.fetchCampaignPageStateProvider = fetchCampaignPageStateProvider;
  }

  @Override
  public CampaignViewModelFactory get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order, and
    // one that throws stops construction before the later providers are read.
    return newInstance(campaignProvider.get(), configProvider.get(), actionServiceProvider.get(), stringProvider.get(), updateCampaignPageStateProvider.get(), fetchCampaignPageStateProvider.get());
  }

  public static CampaignViewModelFactory_Factory create(Provider<FetchCampaign> campaignProvider,
      Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<CampaignActionService> actionServiceProvider, Provider<String> stringProvider,
      Provider<UpdateCampaignPageState> updateCampaignPageStateProvider,
      Provider<FetchCampaignPageState> fetchCampaignPageStateProvider) {
    return new CampaignViewModelFactory_Factory(campaignProvider, configProvider, actionServiceProvider, stringProvider, updateCampaignPageStateProvider, fetchCampaignPageStateProvider);
  }

  /**
   * The mapping is by position: campaign, config, actionService, userId, updateCampaignPageState
   * and fetchCampaignPageState go to the constructor in the same order.
   */
  public static CampaignViewModelFactory newInstance(FetchCampaign campaign,
      FetchBuzzBoosterConfig config, CampaignActionService actionService, String userId,
      UpdateCampaignPageState updateCampaignPageState,
      FetchCampaignPageState fetchCampaignPageState) {
    return new CampaignViewModelFactory(campaign, config, actionService, userId, updateCampaignPageState, fetchCampaignPageState);
  }
}
