/*
 * Dagger factory that builds a new AuthManager each time get is called, reading each of its seven
 * dependencies from its own Provider at that moment. The constructor and create only store the
 * providers, so nothing is resolved until an AuthManager is asked for. Whether the parts are
 * shared or new depends on how each provider is bound. The argument order in get follows
 * AuthManager's constructor parameters.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import android.content.Context;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.lib.auth.AuthUseCase;
import com.zenvitec.lib.session.domain.SessionUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Context> contextProvider;
  /**
   * A bare String provider, so it is the one dependency told apart only by its position in the
   * constructor and not by its type.
   */
  private final Provider<String> appIdProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<SessionUseCase> sessionUseCaseProvider;
  private final Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider;
  private final Provider<AuthUseCase> authUseCaseProvider;
  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  public AuthManager_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<SessionUseCase> sessionUseCaseProvider, Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider, Provider<AuthUseCase> authUseCaseProvider, Provider<BuzzAdBenefitBaseConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.loadAdIdUseCaseProvider = loadAdIdUseCaseProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthManager get() {
    // Every provider is called on each get and nothing is cached here, so two calls give two
    // AuthManager instances unless the component scopes the binding.
    return new AuthManager(contextProvider.get(), appIdProvider.get(), dataStoreProvider.get(), sessionUseCaseProvider.get(), loadAdIdUseCaseProvider.get(), authUseCaseProvider.get(), configProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; it behaves the same as calling the
   * constructor.
   */
  public static AuthManager_Factory create(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<SessionUseCase> sessionUseCaseProvider, Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider, Provider<AuthUseCase> authUseCaseProvider, Provider<BuzzAdBenefitBaseConfig> configProvider) {
    return new AuthManager_Factory(contextProvider, appIdProvider, dataStoreProvider, sessionUseCaseProvider, loadAdIdUseCaseProvider, authUseCaseProvider, configProvider);
  }
}
