/*
 * Fills the two injectable fields of an already created ListEntryPointFragment rather than
 * constructing one. injectMembers pulls a view-model factory and an image loader from its
 * providers. It then writes them straight into the fragment's fields through the static inject
 * helpers. The fragment has to be injected before it reads either field, or it will see null.
 */
package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ListEntryPointFragment_MembersInjector implements MembersInjector<ListEntryPointFragment> {
  private final Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ListEntryPointFragment_MembersInjector(
      Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ListEntryPointFragment> create(
      Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ListEntryPointFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  public static void injectImageLoader(ListEntryPointFragment instance, ImageLoader imageLoader) {
    // The field is assigned directly from this package, so imageLoader on the fragment cannot be
    // private.
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(ListEntryPointFragment instance,
      ListEntryPointViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ListEntryPointFragment instance) {
    // The view-model factory is written before the image loader, but neither write reads the
    // other, so their order carries no dependency.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }
}
