/*
 * Supplies a HeaderBuilder by delegating to NetworkModule.Companion.provideHeaderBuilder with a
 * String, taken as unitId, and an AuthorizationTokenManager. get() pulls both values from their
 * providers on every call. The static method turns a null result from the module into an error
 * through checkNotNullFromProvides.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
  /**
   * Its value reaches the module method as unitId, so whichever String binding is wired in here
   * decides the unit identifier the header builder gets.
   */
  private final Provider<String> stringProvider;

  private final Provider<AuthorizationTokenManager> authorizationTokenManagerProvider;

  public NetworkModule_Companion_ProvideHeaderBuilderFactory(Provider<String> stringProvider,
      Provider<AuthorizationTokenManager> authorizationTokenManagerProvider) {
    this.stringProvider = stringProvider;
    this.authorizationTokenManagerProvider = authorizationTokenManagerProvider;
  }

  @Override
  public HeaderBuilder get() {
    return provideHeaderBuilder(stringProvider.get(), authorizationTokenManagerProvider.get());
  }

  public static NetworkModule_Companion_ProvideHeaderBuilderFactory create(
      Provider<String> stringProvider,
      Provider<AuthorizationTokenManager> authorizationTokenManagerProvider) {
    return new NetworkModule_Companion_ProvideHeaderBuilderFactory(stringProvider, authorizationTokenManagerProvider);
  }

  /**
   * Can be called without a factory instance. The argument order, string first and token manager
   * second, matches the module method it wraps.
   */
  public static HeaderBuilder provideHeaderBuilder(String unitId,
      AuthorizationTokenManager authorizationTokenManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHeaderBuilder(unitId, authorizationTokenManager));
  }
}
