/*
 * Assembles a GifticonServiceImpl from three providers: the network API, the gifticon mapper and a
 * String that becomes the service's appKey. Dagger calls get, which reads each provider and
 * forwards the values to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GifticonServiceImpl_Factory implements Factory<GifticonServiceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  private final Provider<GifticonMapper> mapperProvider;

  /**
   * Unqualified String provider; its value is passed on as appKey, so the component must bind a
   * String for this factory to work.
   */
  private final Provider<String> stringProvider;

  public GifticonServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<GifticonMapper> mapperProvider, Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GifticonServiceImpl get() {
    // The providers are read in constructor order (api, mapper, then the string), and each call
    // yields a separate service instance.
    return newInstance(apiProvider.get(), mapperProvider.get(), stringProvider.get());
  }

  public static GifticonServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<GifticonMapper> mapperProvider, Provider<String> stringProvider) {
    return new GifticonServiceImpl_Factory(apiProvider, mapperProvider, stringProvider);
  }

  /**
   * Argument order must match the GifticonServiceImpl constructor. Swapping api and mapper would
   * not compile, but the lone String has no such check.
   */
  public static GifticonServiceImpl newInstance(BuzzBoosterApi api, GifticonMapper mapper,
      String appKey) {
    return new GifticonServiceImpl(api, mapper, appKey);
  }
}
