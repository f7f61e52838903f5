/*
 * Fills the imageLoader and viewModelFactory fields of an already created PointFragment. The
 * fragment is not built here: injectMembers resolves one value from each provider and writes it
 * through the static setters, which other code can also call directly with ready values.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointFragment_MembersInjector implements MembersInjector<PointFragment> {
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<PointViewModelFactory> viewModelFactoryProvider;

    public PointFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<PointViewModelFactory> viewModelFactoryProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PointFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<PointViewModelFactory> viewModelFactoryProvider) {
        return new PointFragment_MembersInjector(imageLoaderProvider, viewModelFactoryProvider);
    }

    public static void injectImageLoader(PointFragment instance, ImageLoader imageLoader) {
        // Assigns the field directly rather than through a setter, so the field must be accessible
        // from this package and cannot be private.
        instance.imageLoader = imageLoader;
    }

    public static void injectViewModelFactory(PointFragment instance, PointViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Until this runs, both fields hold whatever the fragment set itself, so the fragment should
     * not read them before injection. Fields are written in a fixed order, image loader first.
     */
    public void injectMembers(PointFragment instance) {
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }
}
