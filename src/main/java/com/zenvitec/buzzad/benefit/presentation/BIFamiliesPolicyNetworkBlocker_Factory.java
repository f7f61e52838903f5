/*
 * Dagger factory that constructs BIFamiliesPolicyNetworkBlocker from a provider of
 * IsRestrictedByFamiliesPolicyUseCase.
 */
package com.zenvitec.buzzad.benefit.presentation;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BIFamiliesPolicyNetworkBlocker_Factory implements Factory<BIFamiliesPolicyNetworkBlocker> {
  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public BIFamiliesPolicyNetworkBlocker_Factory(
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public BIFamiliesPolicyNetworkBlocker get() {
    // Pulls the use case from the provider on every call and builds a new blocker each time; this
    // factory keeps no instance.
    return newInstance(isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the provider without resolving it; resolution waits until get.
   */
  public static BIFamiliesPolicyNetworkBlocker_Factory create(
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new BIFamiliesPolicyNetworkBlocker_Factory(isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * Builds directly from an already resolved use case, with no provider involved.
   */
  public static BIFamiliesPolicyNetworkBlocker newInstance(
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new BIFamiliesPolicyNetworkBlocker(isRestrictedByFamiliesPolicyUseCase);
  }
}
