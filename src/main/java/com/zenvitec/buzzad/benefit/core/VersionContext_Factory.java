/*
 * Builds a new VersionContext over the data store on each get(). The new context has a null
 * previousVersionCode until update() runs, which BuzzAdBenefitCore's constructor does.
 */
package com.zenvitec.buzzad.benefit.core;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VersionContext_Factory implements Factory<VersionContext> {
  private final Provider<DataStore> dataStoreProvider;

  public VersionContext_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public VersionContext get() {
    return new VersionContext(dataStoreProvider.get());
  }

  public static VersionContext_Factory create(Provider<DataStore> dataStoreProvider) {
    return new VersionContext_Factory(dataStoreProvider);
  }
}
