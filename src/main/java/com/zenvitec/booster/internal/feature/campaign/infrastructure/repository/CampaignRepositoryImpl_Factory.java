/*
 * Assembles a CampaignRepositoryImpl from a remote and a local campaign data source, each obtained
 * from a provider. Control runs from create to the constructor that stores the providers, then to
 * get(), which resolves both, then to newInstance and the repository constructor. The providers
 * passed in may be LocalCampaignDataSource_Factory and RemoteCampaignDataSource_Factory, so one
 * get() can build a chain of objects.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CampaignRepositoryImpl_Factory implements Factory<CampaignRepositoryImpl> {
  private final Provider<RemoteCampaignDataSource> remoteDataSourceProvider;

  private final Provider<LocalCampaignDataSource> localDataSourceProvider;

  public CampaignRepositoryImpl_Factory(
      Provider<RemoteCampaignDataSource> remoteDataSourceProvider,
      Provider<LocalCampaignDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CampaignRepositoryImpl get() {
    // Remote is resolved before local, and the argument order must match newInstance's parameters,
    // which mirror the repository constructor.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CampaignRepositoryImpl_Factory create(
      Provider<RemoteCampaignDataSource> remoteDataSourceProvider,
      Provider<LocalCampaignDataSource> localDataSourceProvider) {
    return new CampaignRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * Builds the repository straight from data sources the caller already has, with no Provider in
   * between.
   */
  public static CampaignRepositoryImpl newInstance(RemoteCampaignDataSource remoteDataSource,
      LocalCampaignDataSource localDataSource) {
    return new CampaignRepositoryImpl(remoteDataSource, localDataSource);
  }
}
