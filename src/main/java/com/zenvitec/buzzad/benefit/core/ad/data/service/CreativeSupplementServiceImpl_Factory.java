package com.zenvitec.buzzad.benefit.core.ad.data.service;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;

import il.a_2;

import oj.b_2;

public final class CreativeSupplementServiceImpl_Factory implements b_2<CreativeSupplementServiceImpl> {
  private final a_2<BuzzCoviAgent> agentProvider;

  private final a_2<AuthManager> authManagerProvider;

  public CreativeSupplementServiceImpl_Factory(a_2<BuzzCoviAgent> agentProvider,
      a_2<AuthManager> authManagerProvider) {
    this.agentProvider = agentProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public CreativeSupplementServiceImpl get() {
    // Both providers are asked on every call, agent first, and each call returns a new
    // CreativeSupplementServiceImpl.
    return newInstance(agentProvider.get(), authManagerProvider.get());
  }

  public static CreativeSupplementServiceImpl_Factory create(
      a_2<BuzzCoviAgent> agentProvider, a_2<AuthManager> authManagerProvider) {
    return new CreativeSupplementServiceImpl_Factory(agentProvider, authManagerProvider);
  }

  /**
   * Takes resolved dependencies in constructor order, agent then auth manager, with no provider
   * involved.
   */
  public static CreativeSupplementServiceImpl newInstance(BuzzCoviAgent agent,
      AuthManager authManager) {
    return new CreativeSupplementServiceImpl(agent, authManager);
  }
}
