/*
 * Builds the BI-side EventRepository from a RemoteEventDataSource and a LocalEventDataSource via
 * BoosterBIModule.Companion.providesBIEventRepositoryImpl. It takes the same two input types and
 * yields the same EventRepository type as the BuzzBoosterModule repository factory. Which data
 * sources it actually combines is decided by the providers handed to its constructor.
 */
package com.zenvitec.booster.internal.feature.bievent.di;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory implements Factory<EventRepository> {
  private final Provider<RemoteEventDataSource> remoteSourceProvider;

  private final Provider<LocalEventDataSource> localSourceProvider;

  public BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory(
      Provider<RemoteEventDataSource> remoteSourceProvider,
      Provider<LocalEventDataSource> localSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public EventRepository get() {
    // The remote source is requested before the local one because Java evaluates arguments left to
    // right, and neither value is cached between calls.
    return providesBIEventRepositoryImpl(remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory create(
      Provider<RemoteEventDataSource> remoteSourceProvider,
      Provider<LocalEventDataSource> localSourceProvider) {
    return new BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory(remoteSourceProvider, localSourceProvider);
  }

  public static EventRepository providesBIEventRepositoryImpl(RemoteEventDataSource remoteSource,
      LocalEventDataSource localSource) {
    // Rejects a null repository from the module method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(BoosterBIModule.Companion.providesBIEventRepositoryImpl(remoteSource, localSource));
  }
}
