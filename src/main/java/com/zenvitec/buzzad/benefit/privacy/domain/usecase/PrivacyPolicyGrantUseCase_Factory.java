/*
 * Dagger factory for PrivacyPolicyGrantUseCase: create wraps a repository provider, and each get
 * call fetches a repository from it and builds a use case through newInstance, the static path
 * used when a repository is already at hand.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyPolicyGrantUseCase_Factory implements Factory<PrivacyPolicyGrantUseCase> {
  private final Provider<PrivacyPolicyRepository> repositoryProvider;

  public PrivacyPolicyGrantUseCase_Factory(Provider<PrivacyPolicyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyPolicyGrantUseCase get() {
    // The factory keeps no instance, so every call constructs a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static PrivacyPolicyGrantUseCase_Factory create(
      Provider<PrivacyPolicyRepository> repositoryProvider) {
    return new PrivacyPolicyGrantUseCase_Factory(repositoryProvider);
  }

  public static PrivacyPolicyGrantUseCase newInstance(PrivacyPolicyRepository repository) {
    return new PrivacyPolicyGrantUseCase(repository);
  }
}
