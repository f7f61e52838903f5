package com.zenvitec.buzzad.benefit.nativead.domain;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;

import nj.a_2;

/**
 * Sets NativeOverlayService's three dependencies by writing its fields directly. Those fields must
 * therefore stay visible to this class from the same package.
 */
public final class NativeOverlayService_MembersInjector implements a_2<NativeOverlayService> {
  private final il.a_2<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider;

  private final il.a_2<DataStore> dataStoreProvider;

  private final il.a_2<OverlayConfigProvider> overlayConfigProviderProvider;

  public NativeOverlayService_MembersInjector(
      il.a_2<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider,
      il.a_2<DataStore> dataStoreProvider,
      il.a_2<OverlayConfigProvider> overlayConfigProviderProvider) {
    this.requestPriorityContentUseCaseProvider = requestPriorityContentUseCaseProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.overlayConfigProviderProvider = overlayConfigProviderProvider;
  }

  public static a_2<NativeOverlayService> create(
      il.a_2<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider,
      il.a_2<DataStore> dataStoreProvider,
      il.a_2<OverlayConfigProvider> overlayConfigProviderProvider) {
    return new NativeOverlayService_MembersInjector(requestPriorityContentUseCaseProvider, dataStoreProvider, overlayConfigProviderProvider);
  }

  /**
   * Each provider is read when this runs, not when the injector is built, so the instance gets
   * whatever the providers hold at injection time. The fields are set in this order: use case,
   * data store, config provider.
   */
  public void injectMembers(NativeOverlayService instance) {
    injectRequestPriorityContentUseCase(instance, requestPriorityContentUseCaseProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectOverlayConfigProvider(instance, overlayConfigProviderProvider.get());
  }

  /**
   * The static setters let a caller set one field without going through the providers.
   */
  public static void injectRequestPriorityContentUseCase(NativeOverlayService instance,
      RequestPriorityContentUseCase requestPriorityContentUseCase) {
    instance.requestPriorityContentUseCase = requestPriorityContentUseCase;
  }

  public static void injectDataStore(NativeOverlayService instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectOverlayConfigProvider(NativeOverlayService instance,
      OverlayConfigProvider overlayConfigProvider) {
    instance.overlayConfigProvider = overlayConfigProvider;
  }
}
