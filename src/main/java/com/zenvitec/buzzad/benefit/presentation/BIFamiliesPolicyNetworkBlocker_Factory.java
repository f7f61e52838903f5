package com.zenvitec.buzzad.benefit.presentation;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import il.a_2;

import oj.b_2;

/**
 * Each get() pulls the use case from the provider and builds a new blocker; this factory caches
 * nothing.
 */
public final class BIFamiliesPolicyNetworkBlocker_Factory implements b_2<BIFamiliesPolicyNetworkBlocker> {
  private final a_2<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public BIFamiliesPolicyNetworkBlocker_Factory(
      a_2<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public BIFamiliesPolicyNetworkBlocker get() {
    return newInstance(isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  public static BIFamiliesPolicyNetworkBlocker_Factory create(
      a_2<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new BIFamiliesPolicyNetworkBlocker_Factory(isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * For callers that already hold the use case and need no provider.
   */
  public static BIFamiliesPolicyNetworkBlocker newInstance(
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new BIFamiliesPolicyNetworkBlocker(isRestrictedByFamiliesPolicyUseCase);
  }
}
