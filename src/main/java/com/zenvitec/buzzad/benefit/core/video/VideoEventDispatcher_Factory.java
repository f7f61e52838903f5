/*
 * Dagger factory that builds a new VideoEventDispatcher on every get, reading each of its five
 * dependencies from its Provider at that moment. The constructor and create only store the
 * providers, so nothing is resolved until get. The argument order in get follows
 * VideoEventDispatcher's constructor: click, play time, postback, event URL, then the error
 * factory.
 */
package com.zenvitec.buzzad.benefit.core.video;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoEventDispatcher_Factory implements Factory<VideoEventDispatcher> {
  private final Provider<FetchVideoUseCase> fetchVideoUseCaseProvider;
  private final Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider;
  private final Provider<SendPostbackUseCase> sendPostbackUseCaseProvider;
  private final Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider;
  /**
   * Supplies the factory that turns postback failures into reward errors inside the dispatcher.
   */
  private final Provider<RewardErrorFactory> rewardErrorFactoryProvider;

  public VideoEventDispatcher_Factory(Provider<FetchVideoUseCase> fetchVideoUseCaseProvider, Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider, Provider<SendPostbackUseCase> sendPostbackUseCaseProvider, Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider, Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    this.fetchVideoUseCaseProvider = fetchVideoUseCaseProvider;
    this.fetchVideoPlayTimeUseCaseProvider = fetchVideoPlayTimeUseCaseProvider;
    this.sendPostbackUseCaseProvider = sendPostbackUseCaseProvider;
    this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
    this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
  }

  @Override
  public VideoEventDispatcher get() {
    // Every provider is called on each get and no instance is cached here, so sharing one
    // dispatcher depends on the component's scope.
    return new VideoEventDispatcher(fetchVideoUseCaseProvider.get(), fetchVideoPlayTimeUseCaseProvider.get(), sendPostbackUseCaseProvider.get(), requestEventUrlUseCaseProvider.get(), rewardErrorFactoryProvider.get());
  }

  /**
   * Static wrapper over the constructor; it stores the same five providers.
   */
  public static VideoEventDispatcher_Factory create(Provider<FetchVideoUseCase> fetchVideoUseCaseProvider, Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider, Provider<SendPostbackUseCase> sendPostbackUseCaseProvider, Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider, Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    return new VideoEventDispatcher_Factory(fetchVideoUseCaseProvider, fetchVideoPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, rewardErrorFactoryProvider);
  }
}
