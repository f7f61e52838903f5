/*
 * Supplies Dagger with an InAppMessageNavigator built from three use cases: the skip-message
 * service, the in-app message fetch and the Booster config fetch. get reads the three providers in
 * constructor order and passes them to newInstance. Nothing is cached, so each get call yields a
 * distinct navigator whose dependencies are as shared as their providers make them.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages;
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppMessageNavigator_Factory implements Factory<InAppMessageNavigator> {
  private final Provider<SkipInAppMessageService> skipInAppMessageServiceProvider;

  private final Provider<FetchInAppMessages> fetchInAppMessagesProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  public InAppMessageNavigator_Factory(
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<FetchInAppMessages> fetchInAppMessagesProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    this.skipInAppMessageServiceProvider = skipInAppMessageServiceProvider;
    this.fetchInAppMessagesProvider = fetchInAppMessagesProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
  }

  @Override
  public InAppMessageNavigator get() {
    // The reads follow the constructor's parameter order: skip service, message fetch, then config
    // fetch. Changing that order here without changing the constructor would fail to compile,
    // since the three types differ.
    return newInstance(skipInAppMessageServiceProvider.get(), fetchInAppMessagesProvider.get(), fetchBuzzBoosterConfigProvider.get());
  }

  public static InAppMessageNavigator_Factory create(
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<FetchInAppMessages> fetchInAppMessagesProvider,
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    return new InAppMessageNavigator_Factory(skipInAppMessageServiceProvider, fetchInAppMessagesProvider, fetchBuzzBoosterConfigProvider);
  }

  /**
   * Builds the navigator directly from ready instances, letting callers or tests bypass the
   * providers. Arguments are passed through unchecked.
   */
  public static InAppMessageNavigator newInstance(
      SkipInAppMessageService skipInAppMessageService, FetchInAppMessages fetchInAppMessages,
      FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    return new InAppMessageNavigator(skipInAppMessageService, fetchInAppMessages, fetchBuzzBoosterConfig);
  }
}
