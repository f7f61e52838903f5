/*
 * Builds CreativeSupplementServiceImpl objects for Dagger from two providers, one for
 * BuzzCoviAgent and one for AuthManager. create() wraps both providers in a factory. get()
 * resolves both and hands them to newInstance(), the only place here that calls the constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CreativeSupplementServiceImpl_Factory implements Factory<CreativeSupplementServiceImpl> {
  private final Provider<BuzzCoviAgent> agentProvider;

  private final Provider<AuthManager> authManagerProvider;

  public CreativeSupplementServiceImpl_Factory(Provider<BuzzCoviAgent> agentProvider,
      Provider<AuthManager> authManagerProvider) {
    this.agentProvider = agentProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public CreativeSupplementServiceImpl get() {
    // Both providers are queried on every call, agent first to match the constructor's parameter
    // order, and a new service is built each time.
    return newInstance(agentProvider.get(), authManagerProvider.get());
  }

  public static CreativeSupplementServiceImpl_Factory create(
      Provider<BuzzCoviAgent> agentProvider, Provider<AuthManager> authManagerProvider) {
    return new CreativeSupplementServiceImpl_Factory(agentProvider, authManagerProvider);
  }

  public static CreativeSupplementServiceImpl newInstance(BuzzCoviAgent agent,
      AuthManager authManager) {
    return new CreativeSupplementServiceImpl(agent, authManager);
  }
}
