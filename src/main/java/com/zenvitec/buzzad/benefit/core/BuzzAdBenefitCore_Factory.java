/*
 * Builds BuzzAdBenefitCore from one Provider per constructor argument. The providers are stored
 * rather than their values, so no dependency is resolved until get() runs. Each get() then pulls a
 * value from every provider and constructs a new core, which also calls update() on the version
 * context it receives. create only forwards the eight providers to the constructor.
 */
package com.zenvitec.buzzad.benefit.core;

import android.content.Context;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.lib.header.HeaderBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuzzAdBenefitCore_Factory implements Factory<BuzzAdBenefitCore> {
  /**
   * Each provider is asked for a value on every get(), so whether repeated calls share a DataStore
   * or AuthManager depends on those providers.
   */
  private final Provider<Context> contextProvider;
  private final Provider<String> appIdProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<VersionContext> versionContextProvider;
  private final Provider<HeaderBuilder> headerBuilderProvider;
  private final Provider<CampaignEventDispatcher> campaignEventDispatcherProvider;
  private final Provider<VideoEventDispatcher> videoEventDispatcherProvider;

  /**
   * Parameters follow the order of BuzzAdBenefitCore's constructor. A new constructor argument
   * needs a provider here, in get() and in create.
   */
  public BuzzAdBenefitCore_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<AuthManager> authManagerProvider, Provider<VersionContext> versionContextProvider, Provider<HeaderBuilder> headerBuilderProvider, Provider<CampaignEventDispatcher> campaignEventDispatcherProvider, Provider<VideoEventDispatcher> videoEventDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.versionContextProvider = versionContextProvider;
    this.headerBuilderProvider = headerBuilderProvider;
    this.campaignEventDispatcherProvider = campaignEventDispatcherProvider;
    this.videoEventDispatcherProvider = videoEventDispatcherProvider;
  }

  @Override
  public BuzzAdBenefitCore get() {
    // Providers are asked left to right, context first. Every argument has a different type, so a
    // reordering fails to compile rather than swapping values.
    return new BuzzAdBenefitCore(contextProvider.get(), appIdProvider.get(), dataStoreProvider.get(), authManagerProvider.get(), versionContextProvider.get(), headerBuilderProvider.get(), campaignEventDispatcherProvider.get(), videoEventDispatcherProvider.get());
  }

  public static BuzzAdBenefitCore_Factory create(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<AuthManager> authManagerProvider, Provider<VersionContext> versionContextProvider, Provider<HeaderBuilder> headerBuilderProvider, Provider<CampaignEventDispatcher> campaignEventDispatcherProvider, Provider<VideoEventDispatcher> videoEventDispatcherProvider) {
    return new BuzzAdBenefitCore_Factory(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, headerBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider);
  }
}
