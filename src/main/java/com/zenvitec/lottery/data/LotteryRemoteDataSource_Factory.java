/*
 * Assembles LotteryRemoteDataSource from a LotteryServiceApi and a LotteryMapper, both drawn from
 * Providers each time get runs. create and the constructor only store the two Providers, so no
 * dependency is resolved until the first get.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

import com.zenvitec.lottery.api.LotteryServiceApi;

import javax.inject.Provider;

/**
 * A creation functor for {@link LotteryRemoteDataSource}
 */
public final class LotteryRemoteDataSource_Factory implements Factory<LotteryRemoteDataSource> {
  private final Provider<LotteryServiceApi> apiProvider;

  private final Provider<LotteryMapper> mapperProvider;

  public LotteryRemoteDataSource_Factory(Provider<LotteryServiceApi> apiProvider,
      Provider<LotteryMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static LotteryRemoteDataSource_Factory create(Provider<LotteryServiceApi> apiProvider,
      Provider<LotteryMapper> mapperProvider) {
    return new LotteryRemoteDataSource_Factory(apiProvider, mapperProvider);
  }

  public static LotteryRemoteDataSource newInstance(LotteryServiceApi api, LotteryMapper mapper) {
    return new LotteryRemoteDataSource(api, mapper);
  }

  @Override
  public LotteryRemoteDataSource get() {
    // api is fetched before mapper; each get yields a new data source, and whether its parts are
    // shared is left to the Providers' scoping.
    return newInstance(apiProvider.get(), mapperProvider.get());
  }
}
