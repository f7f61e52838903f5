/*
 * Constructs a GifticonViewModelFactory from the fetch and publish gifticon use cases, the brand
 * colour theme use case and a user id string. Dagger holds this factory and calls get, which reads
 * all four providers in declaration order and hands the values to newInstance, which calls the
 * constructor. Each call produces a separate view-model factory, and the use cases it wraps are as
 * shared or fresh as their own providers make them.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GifticonViewModelFactory_Factory implements Factory<GifticonViewModelFactory> {
  private final Provider<FetchGifticons> fetchGifticonsProvider;

  private final Provider<PublishGifticon> publishGifticonProvider;

  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  /**
   * Supplies the String passed as userId. It is read when get runs, so the id is fixed inside each
   * view-model factory at construction time.
   */
  private final Provider<String> userIdProvider;

  public GifticonViewModelFactory_Factory(Provider<FetchGifticons> fetchGifticonsProvider,
      Provider<PublishGifticon> publishGifticonProvider,
      Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider,
      Provider<String> userIdProvider) {
    this.fetchGifticonsProvider = fetchGifticonsProvider;
    this.publishGifticonProvider = publishGifticonProvider;
    this.fetchBrandColorThemeProvider = fetchBrandColorThemeProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public GifticonViewModelFactory get() {
    // Arguments follow constructor order: fetch, publish, theme, then user id. Reordering the
    // provider reads here must keep that order.
    return newInstance(fetchGifticonsProvider.get(), publishGifticonProvider.get(), fetchBrandColorThemeProvider.get(), userIdProvider.get());
  }

  public static GifticonViewModelFactory_Factory create(
      Provider<FetchGifticons> fetchGifticonsProvider,
      Provider<PublishGifticon> publishGifticonProvider,
      Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider,
      Provider<String> userIdProvider) {
    return new GifticonViewModelFactory_Factory(fetchGifticonsProvider, publishGifticonProvider, fetchBrandColorThemeProvider, userIdProvider);
  }

  /**
   * Direct construction route for callers that already hold the four dependencies. A null userId
   * or use case is forwarded without a check.
   */
  public static GifticonViewModelFactory newInstance(FetchGifticons fetchGifticons,
      PublishGifticon publishGifticon, FetchBrandColorTheme fetchBrandColorTheme, String userId) {
    return new GifticonViewModelFactory(fetchGifticons, publishGifticon, fetchBrandColorTheme, userId);
  }
}
