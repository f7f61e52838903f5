/*
 * Static setters, one per injected field of AdsLoader, that assign straight to its lateinit
 * properties. Reading such a property before its setter has run throws
 * UninitializedPropertyAccessException.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

/**
 * Field setters of AdsLoader for the base component.
 */
public final class AdsLoader_MembersInjector {
  /**
   * No instances are made; only the static setters are used.
   */
  private AdsLoader_MembersInjector() {
  }

  public static void injectContext(AdsLoader instance, Context context) {
    instance.context = context;
  }

  public static void injectAppId(AdsLoader instance, String appId) {
    instance.appId = appId;
  }

  public static void injectAuthManager(AdsLoader instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectFetchAdUseCase(AdsLoader instance, FetchAdUseCase fetchAdUseCase) {
    instance.fetchAdUseCase = fetchAdUseCase;
  }
}
