/*
 * Builds LocalCampaignDataSource objects by taking a Gson and a SharedPreferences from two
 * providers on every get() call and passing them to the constructor. create wraps the two
 * providers in a new factory. newInstance lets a caller that already holds both dependencies skip
 * the providers.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalCampaignDataSource_Factory implements Factory<LocalCampaignDataSource> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public LocalCampaignDataSource_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalCampaignDataSource get() {
    // Both providers are queried again on each call, so whether objects are shared depends on how
    // those providers behave; Gson is read before SharedPreferences.
    return newInstance(gsonProvider.get(), preferencesProvider.get());
  }

  public static LocalCampaignDataSource_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LocalCampaignDataSource_Factory(gsonProvider, preferencesProvider);
  }

  public static LocalCampaignDataSource newInstance(Gson gson, SharedPreferences preferences) {
    return new LocalCampaignDataSource(gson, preferences);
  }
}
