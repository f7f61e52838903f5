/*
 * Dagger factory for PrivacyPolicyManager: each get call takes a PrivacyPolicyGrantUseCase from
 * the wrapped provider and constructs a new manager with it via newInstance, which is also public
 * for building one from a use case already in hand.
 */
package com.zenvitec.buzzbenefit;

import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyPolicyManager_Factory implements Factory<PrivacyPolicyManager> {
  /**
   * Resolved lazily, only inside get.
   */
  private final Provider<PrivacyPolicyGrantUseCase> useCaseProvider;

  public PrivacyPolicyManager_Factory(Provider<PrivacyPolicyGrantUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PrivacyPolicyManager get() {
    return newInstance(useCaseProvider.get());
  }

  public static PrivacyPolicyManager_Factory create(
      Provider<PrivacyPolicyGrantUseCase> useCaseProvider) {
    return new PrivacyPolicyManager_Factory(useCaseProvider);
  }

  public static PrivacyPolicyManager newInstance(PrivacyPolicyGrantUseCase useCase) {
    return new PrivacyPolicyManager(useCase);
  }
}
