/*
 * Injects two members into a CampaignActivity, a LocalUserDataSource and a
 * CampaignViewModelFactory, each drawn from its own provider. The LocalUserDataSource goes through
 * the static setter of NotificationEntryActivity_MembersInjector, which accepts the
 * CampaignActivity. Only the view-model factory field is written by this class itself.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CampaignActivity_MembersInjector implements MembersInjector<CampaignActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<CampaignViewModelFactory> viewModelFactoryProvider;

  public CampaignActivity_MembersInjector(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<CampaignViewModelFactory> viewModelFactoryProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignActivity> create(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<CampaignViewModelFactory> viewModelFactoryProvider) {
    return new CampaignActivity_MembersInjector(localUserDataSourceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignActivity instance) {
    // Calls the other injector's static method instead of writing a field here, which keeps a
    // single place where this member is assigned.
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CampaignActivity instance,
      CampaignViewModelFactory viewModelFactory) {
    // Overwrites any previous factory, and can be called directly to hand the activity a
    // CampaignViewModelFactory that is already built.
    instance.viewModelFactory = viewModelFactory;
  }
}
