package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

public final class ListEntryPointFragment_MembersInjector implements dagger.MembersInjector<ListEntryPointFragment> {
  private final javax.inject.Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  public ListEntryPointFragment_MembersInjector(
      javax.inject.Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static dagger.MembersInjector<ListEntryPointFragment> create(
      javax.inject.Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    return new ListEntryPointFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  /**
   * These static helpers set one field from a given value and do not touch the providers.
   */
  public static void injectImageLoader(ListEntryPointFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(ListEntryPointFragment instance,
      ListEntryPointViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Sets the view model factory first, then the image loader. Each provider is read once per
   * injection. Both fields are assigned directly from this package, so they must stay neither
   * private nor final.
   */
  @Override
  public void injectMembers(ListEntryPointFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }
}
