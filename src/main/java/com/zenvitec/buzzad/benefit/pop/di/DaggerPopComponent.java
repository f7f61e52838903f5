/*
 * Wires the pop feature's object graph by hand. factory() returns a PopComponent.Factory whose
 * create checks all eight arguments for null and builds a PopComponentImpl around a fresh
 * PopModule. The component keeps the context, process name, pop config and families-policy use
 * case, and each accessor builds its objects on demand rather than caching them. A DataStore comes
 * from PopModule via the context and process name, and it feeds both the opt-in manager and
 * ShowPopUseCase. Whenever a tracker is needed, a new PopEventTracker over a new
 * AttributeMapBuilderImpl is made.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.BuzzPopInternal;
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal;
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerPopComponent {
  public static PopComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PopComponent.Factory {
    @Override
    public PopComponent create(Context context, String processName, AuthManager authManager,
        IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
        PopConfigInternal popConfig, BuzzAdBenefitBaseConfig config,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, Retrofit retrofit) {
      // Any null argument throws a NullPointerException here, before a component exists, so a
      // half-wired component is never returned.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(processName);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(isRestrictedByFamiliesPolicyUseCase);
      Preconditions.checkNotNull(popConfig);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(privacyPolicyGrantUseCase);
      Preconditions.checkNotNull(retrofit);
      // Each create call gets its own PopModule, so two components never share module state.
      return new PopComponentImpl(new PopModule(), context, processName, authManager, isRestrictedByFamiliesPolicyUseCase, popConfig, config, privacyPolicyGrantUseCase, retrofit);
    }
  }

  private static final class PopComponentImpl implements PopComponent {
    private final PopComponentImpl popComponentImpl = this;

    private final Context context;

    private final PopConfigInternal popConfig;

    private final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    private final PopModule popModule;

    private final String processName;

    private PopComponentImpl(PopModule popModule, Context context, String processName,
        AuthManager authManager,
        IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
        PopConfigInternal popConfig, BuzzAdBenefitBaseConfig config,
        PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase, Retrofit apiRetrofit) {
      this.context = context;
      this.popConfig = popConfig;
      this.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
      this.popModule = popModule;
      this.processName = processName;
    }

    /**
     * Every accessor that needs storage calls this afresh. Whether repeated calls return the same
     * DataStore is up to PopModule.provideDataStore.
     */
    private DataStore dataStore() {
      return PopModule_ProvideDataStoreFactory.provideDataStore(popModule, context, processName);
    }

    private PopEventTracker createPopEventTracker() {
      return new PopEventTracker(new AttributeMapBuilderImpl());
    }

    @Override
    public void inject(BuzzPopInternal buzzPop) {
    }

    @Override
    public BuzzPopInternal buzzPop() {
      // Builds a new opt-in manager and a new tracker for every BuzzPopInternal. Two calls
      // therefore return objects that share only the context, config and policy use case stored in
      // this component.
      return new BuzzPopInternal(context, popOptInManager(), popConfig, createPopEventTracker(), isRestrictedByFamiliesPolicyUseCase);
    }

    @Override
    public IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
      return isRestrictedByFamiliesPolicyUseCase;
    }

    @Override
    public PopConfigInternal popConfig() {
      return popConfig;
    }

    @Override
    public BuzzPopOptInManager popOptInManager() {
      return new BuzzPopOptInManager(dataStore());
    }

    @Override
    public PreloadAndShowPopUseCase preloadAndShowPopUseCase() {
      // Nests showPopUseCase() and popOptInManager(), which makes two separate dataStore() lookups
      // for one use case.
      return new PreloadAndShowPopUseCase(showPopUseCase(), createPopEventTracker(), popOptInManager());
    }

    @Override
    public ShowPopUseCase showPopUseCase() {
      return new ShowPopUseCase(context, dataStore(), popConfig, isRestrictedByFamiliesPolicyUseCase);
    }
  }
}
