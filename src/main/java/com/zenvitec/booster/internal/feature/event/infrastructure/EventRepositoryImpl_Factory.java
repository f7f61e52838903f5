/*
 * Supplies EventRepositoryImpl instances for dependency injection, pulling a remote data source, a
 * local data source and two callbacks from their providers. On every call, get() asks each
 * provider for a value and passes the results to newInstance, so each call builds a new
 * repository. create wraps the providers, while newInstance takes values already in hand and
 * bypasses the providers entirely. The success handler receives an Event, the error handler
 * receives a Throwable, and both return Unit.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.Event;

import javax.inject.Provider;

import kotlin.Unit;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  private final Provider<RemoteEventDataSource> remoteDataSourceProvider;

  private final Provider<LocalEventDataSource> localDataSourceProvider;

  // `? super Event` accepts any handler that takes Event or one of its supertypes, such as a
  // function of Any.
  private final Provider<Function1<? super Event, Unit>> successHandlerProvider;

  private final Provider<Function1<? super Throwable, Unit>> errorHandlerProvider;

  public EventRepositoryImpl_Factory(Provider<RemoteEventDataSource> remoteDataSourceProvider,
      Provider<LocalEventDataSource> localDataSourceProvider,
      Provider<Function1<? super Event, Unit>> successHandlerProvider,
      Provider<Function1<? super Throwable, Unit>> errorHandlerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.successHandlerProvider = successHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Arguments are fetched in constructor order: remote, local, success handler, error handler.
    // Nothing is cached here, so whether the same objects come back each time is up to the
    // providers.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), successHandlerProvider.get(), errorHandlerProvider.get());
  }

  public static EventRepositoryImpl_Factory create(
      Provider<RemoteEventDataSource> remoteDataSourceProvider,
      Provider<LocalEventDataSource> localDataSourceProvider,
      Provider<Function1<? super Event, Unit>> successHandlerProvider,
      Provider<Function1<? super Throwable, Unit>> errorHandlerProvider) {
    return new EventRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider, successHandlerProvider, errorHandlerProvider);
  }

  public static EventRepositoryImpl newInstance(RemoteEventDataSource remoteDataSource,
      LocalEventDataSource localDataSource, Function1<? super Event, Unit> successHandler,
      Function1<? super Throwable, Unit> errorHandler) {
    return new EventRepositoryImpl(remoteDataSource, localDataSource, successHandler, errorHandler);
  }
}
