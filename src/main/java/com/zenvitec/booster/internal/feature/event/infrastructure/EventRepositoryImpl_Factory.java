package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.Event;

import il.a_2;

import jl.g0;

import oj.b_2;

import xl.l_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryImpl_Factory implements b_2<EventRepositoryImpl> {
  private final a_2<RemoteEventDataSource> remoteDataSourceProvider;

  private final a_2<LocalEventDataSource> localDataSourceProvider;

  private final a_2<l_2<? super Event, g0>> successHandlerProvider;

  private final a_2<l_2<? super Throwable, g0>> errorHandlerProvider;

  public EventRepositoryImpl_Factory(a_2<RemoteEventDataSource> remoteDataSourceProvider,
      a_2<LocalEventDataSource> localDataSourceProvider,
      a_2<l_2<? super Event, g0>> successHandlerProvider,
      a_2<l_2<? super Throwable, g0>> errorHandlerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.successHandlerProvider = successHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Providers are read in constructor order. Every call asks each provider again, so any sharing
    // of data sources or handlers depends on the providers, not on this factory.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), successHandlerProvider.get(), errorHandlerProvider.get());
  }

  public static EventRepositoryImpl_Factory create(
      a_2<RemoteEventDataSource> remoteDataSourceProvider,
      a_2<LocalEventDataSource> localDataSourceProvider,
      a_2<l_2<? super Event, g0>> successHandlerProvider,
      a_2<l_2<? super Throwable, g0>> errorHandlerProvider) {
    return new EventRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider, successHandlerProvider, errorHandlerProvider);
  }

  // Static so code that already holds the four dependencies can build a repository without
  // providers.
  public static EventRepositoryImpl newInstance(RemoteEventDataSource remoteDataSource,
      LocalEventDataSource localDataSource, l_2<? super Event, g0> successHandler,
      l_2<? super Throwable, g0> errorHandler) {
    return new EventRepositoryImpl(remoteDataSource, localDataSource, successHandler, errorHandler);
  }
}
