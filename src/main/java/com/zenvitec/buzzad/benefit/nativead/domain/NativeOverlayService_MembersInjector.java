/*
 * Fills three fields of an existing NativeOverlayService: the priority content use case, the data
 * store and the overlay config provider. injectMembers asks each stored provider for a value, in
 * that order, and hands it to the matching static setter, which writes it straight into the
 * service's field. The static setters can also be called on their own by code that already holds
 * the values. The service has to be constructed before injectMembers runs, because the values are
 * assigned to fields rather than passed to a constructor.
 */
package com.zenvitec.buzzad.benefit.nativead.domain;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.MembersInjector;

public final class NativeOverlayService_MembersInjector implements MembersInjector<NativeOverlayService> {
  private final javax.inject.Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider;

  private final javax.inject.Provider<DataStore> dataStoreProvider;

  private final javax.inject.Provider<OverlayConfigProvider> overlayConfigProviderProvider;

  public NativeOverlayService_MembersInjector(
      javax.inject.Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider,
      javax.inject.Provider<DataStore> dataStoreProvider,
      javax.inject.Provider<OverlayConfigProvider> overlayConfigProviderProvider) {
    this.requestPriorityContentUseCaseProvider = requestPriorityContentUseCaseProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.overlayConfigProviderProvider = overlayConfigProviderProvider;
  }

  /**
   * Static equivalent of the constructor; the returned injector keeps the three providers and
   * reads from them only when injectMembers is called.
   */
  public static MembersInjector<NativeOverlayService> create(
      javax.inject.Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider,
      javax.inject.Provider<DataStore> dataStoreProvider,
      javax.inject.Provider<OverlayConfigProvider> overlayConfigProviderProvider) {
    return new NativeOverlayService_MembersInjector(requestPriorityContentUseCaseProvider, dataStoreProvider, overlayConfigProviderProvider);
  }

  /**
   * Each call reads the providers again, so calling it twice on one service replaces all three
   * fields with whatever the providers return at that time.
   */
  public void injectMembers(NativeOverlayService instance) {
    injectRequestPriorityContentUseCase(instance, requestPriorityContentUseCaseProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectOverlayConfigProvider(instance, overlayConfigProviderProvider.get());
  }

  public static void injectRequestPriorityContentUseCase(NativeOverlayService instance,
      RequestPriorityContentUseCase requestPriorityContentUseCase) {
    // Assigning the field directly from this class means requestPriorityContentUseCase, dataStore
    // and overlayConfigProvider cannot be private in NativeOverlayService.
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
