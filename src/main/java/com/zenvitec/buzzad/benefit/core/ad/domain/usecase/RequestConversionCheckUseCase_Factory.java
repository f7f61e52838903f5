/*
 * Dagger factory for RequestConversionCheckUseCase. It keeps the RewardRepository provider and
 * asks it on each get(), making a new use case on every call.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestConversionCheckUseCase_Factory implements Factory<RequestConversionCheckUseCase> {
  private final Provider<RewardRepository> repositoryProvider;

  public RequestConversionCheckUseCase_Factory(Provider<RewardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestConversionCheckUseCase get() {
    return new RequestConversionCheckUseCase(repositoryProvider.get());
  }

  /**
   * Makes a new factory around the given provider; no instance is shared.
   */
  public static RequestConversionCheckUseCase_Factory create(Provider<RewardRepository> repositoryProvider) {
    return new RequestConversionCheckUseCase_Factory(repositoryProvider);
  }
}
