/*
 * Builds ReferralViewModelFactory objects for Dagger from five providers: three campaign use
 * cases, a FetchBrandColorTheme use case and a String that becomes the publicAppId argument. get
 * reads every provider once per call and hands the values to newInstance, which calls the
 * constructor, so each get returns a new ReferralViewModelFactory. create and the constructor only
 * store the providers, and no value is fetched until get runs.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralViewModelFactory_Factory implements Factory<ReferralViewModelFactory> {
  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  private final Provider<FetchCampaign> fetchCampaignProvider;

  private final Provider<VerifyReferral> verifyReferralProvider;

  private final Provider<AuthorizeReferral> authorizeReferralProvider;

  /**
   * Its value reaches the ReferralViewModelFactory constructor as publicAppId.
   */
  private final Provider<String> stringProvider;

  public ReferralViewModelFactory_Factory(
      Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider,
      Provider<FetchCampaign> fetchCampaignProvider,
      Provider<VerifyReferral> verifyReferralProvider,
      Provider<AuthorizeReferral> authorizeReferralProvider, Provider<String> stringProvider) {
    this.fetchBrandColorThemeProvider = fetchBrandColorThemeProvider;
    this.fetchCampaignProvider = fetchCampaignProvider;
    this.verifyReferralProvider = verifyReferralProvider;
    this.authorizeReferralProvider = authorizeReferralProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ReferralViewModelFactory get() {
    // Fetches values in the order theme, campaign, verify, authorize and then the String, which
    // matches newInstance's parameter order.
    return newInstance(fetchBrandColorThemeProvider.get(), fetchCampaignProvider.get(), verifyReferralProvider.get(), authorizeReferralProvider.get(), stringProvider.get());
  }

  public static ReferralViewModelFactory_Factory create(
      Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider,
      Provider<FetchCampaign> fetchCampaignProvider,
      Provider<VerifyReferral> verifyReferralProvider,
      Provider<AuthorizeReferral> authorizeReferralProvider, Provider<String> stringProvider) {
    return new ReferralViewModelFactory_Factory(fetchBrandColorThemeProvider, fetchCampaignProvider, verifyReferralProvider, authorizeReferralProvider, stringProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build a factory directly. It forwards
   * them to the constructor unchanged and unchecked.
   */
  public static ReferralViewModelFactory newInstance(FetchBrandColorTheme fetchBrandColorTheme,
      FetchCampaign fetchCampaign, VerifyReferral verifyReferral,
      AuthorizeReferral authorizeReferral, String publicAppId) {
    return new ReferralViewModelFactory(fetchBrandColorTheme, fetchCampaign, verifyReferral, authorizeReferral, publicAppId);
  }
}
