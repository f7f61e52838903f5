/*
 * Builds an EventRepository on demand by taking a RemoteEventDataSource and a LocalEventDataSource
 * from their providers and handing both to BuzzBoosterModule.Companion.bindsEventRepository. The
 * constructor only stores the providers. They are asked for values inside get(), so both data
 * sources are resolved lazily and fetched again on every call.
 */
package com.zenvitec.booster.internal.di;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzBoosterModule_Companion_BindsEventRepositoryFactory implements Factory<EventRepository> {
  private final Provider<RemoteEventDataSource> remoteSourceProvider;

  private final Provider<LocalEventDataSource> localSourceProvider;

  public BuzzBoosterModule_Companion_BindsEventRepositoryFactory(
      Provider<RemoteEventDataSource> remoteSourceProvider,
      Provider<LocalEventDataSource> localSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public EventRepository get() {
    // Java evaluates arguments left to right, so the remote source is requested before the local
    // one, and nothing here caches the result between calls.
    return bindsEventRepository(remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static BuzzBoosterModule_Companion_BindsEventRepositoryFactory create(
      Provider<RemoteEventDataSource> remoteSourceProvider,
      Provider<LocalEventDataSource> localSourceProvider) {
    return new BuzzBoosterModule_Companion_BindsEventRepositoryFactory(remoteSourceProvider, localSourceProvider);
  }

  public static EventRepository bindsEventRepository(RemoteEventDataSource remoteSource,
      LocalEventDataSource localSource) {
    // Throws NullPointerException if the module method returns null, so a null repository is never
    // handed on.
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.bindsEventRepository(remoteSource, localSource));
  }
}
