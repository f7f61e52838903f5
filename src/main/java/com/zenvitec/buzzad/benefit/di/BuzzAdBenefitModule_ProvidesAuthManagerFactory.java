package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import il.a_2;

import oj.b_2;
import oj.d_2;

/**
 * Each get() fetches a core from coreProvider and passes it to BuzzAdBenefitModule.INSTANCE, so
 * the AuthManager depends on the core current at call time.
 */
public final class BuzzAdBenefitModule_ProvidesAuthManagerFactory implements b_2<AuthManager> {
  private final a_2<BuzzAdBenefitCore> coreProvider;

  public BuzzAdBenefitModule_ProvidesAuthManagerFactory(a_2<BuzzAdBenefitCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public AuthManager get() {
    return providesAuthManager(coreProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidesAuthManagerFactory create(
      a_2<BuzzAdBenefitCore> coreProvider) {
    return new BuzzAdBenefitModule_ProvidesAuthManagerFactory(coreProvider);
  }

  /**
   * Static form for callers that already hold a core and need no provider.
   */
  public static AuthManager providesAuthManager(BuzzAdBenefitCore core) {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.providesAuthManager(core));
  }
}
