package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import zj.a_2;

/**
 * Assigns PopContentActivity fields directly, so those fields must stay non-private and non-final.
 * Renaming one in the activity requires the matching change here.
 */
public final class PopContentActivity_MembersInjector implements a_2<PopContentActivity> {
  private final wl.a_2<PopConfig> configProvider;

  private final wl.a_2<PottoStateUseCase> pottoStateUseCaseProvider;

  private final wl.a_2<PopEventTracker> eventTrackerProvider;

  private final wl.a_2<String> unitIdProvider;

  private final wl.a_2<OverlayPermissionUseCase> overlayPermissionUseCaseProvider;

  private final wl.a_2<SdkFeedGame> sdkFeedGameProvider;

  private final wl.a_2<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider;

  public PopContentActivity_MembersInjector(wl.a_2<PopConfig> configProvider,
      wl.a_2<PottoStateUseCase> pottoStateUseCaseProvider,
      wl.a_2<PopEventTracker> eventTrackerProvider, wl.a_2<String> unitIdProvider,
      wl.a_2<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      wl.a_2<SdkFeedGame> sdkFeedGameProvider,
      wl.a_2<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    this.configProvider = configProvider;
    this.pottoStateUseCaseProvider = pottoStateUseCaseProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.unitIdProvider = unitIdProvider;
    this.overlayPermissionUseCaseProvider = overlayPermissionUseCaseProvider;
    this.sdkFeedGameProvider = sdkFeedGameProvider;
    this.familiesPolicyUseCaseProvider = familiesPolicyUseCaseProvider;
  }

  public static a_2<PopContentActivity> create(wl.a_2<PopConfig> configProvider,
      wl.a_2<PottoStateUseCase> pottoStateUseCaseProvider,
      wl.a_2<PopEventTracker> eventTrackerProvider, wl.a_2<String> unitIdProvider,
      wl.a_2<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      wl.a_2<SdkFeedGame> sdkFeedGameProvider,
      wl.a_2<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    return new PopContentActivity_MembersInjector(configProvider, pottoStateUseCaseProvider, eventTrackerProvider, unitIdProvider, overlayPermissionUseCaseProvider, sdkFeedGameProvider, familiesPolicyUseCaseProvider);
  }

  @Override
  public void injectMembers(PopContentActivity instance) {
    injectPopConfig(instance, configProvider.get());
    injectPottoStateUseCase(instance, pottoStateUseCaseProvider.get());
    injectPopEventTracker(instance, eventTrackerProvider.get());
    injectPopUnitId(instance, unitIdProvider.get());
    injectOverlayPermissionUseCase(instance, overlayPermissionUseCaseProvider.get());
    injectBuzzRoulette(instance, sdkFeedGameProvider.get());
    injectIsRestrictedByFamiliesPolicyUseCase(instance, familiesPolicyUseCaseProvider.get());
  }

  public static void injectPopConfig(PopContentActivity instance, PopConfig popConfig) {
    instance.popConfig = popConfig;
  }

  public static void injectPottoStateUseCase(PopContentActivity instance,
      PottoStateUseCase pottoStateUseCase) {
    instance.pottoStateUseCase = pottoStateUseCase;
  }

  public static void injectPopEventTracker(PopContentActivity instance,
      PopEventTracker popEventTracker) {
    instance.popEventTracker = popEventTracker;
  }

  /**
   * The unit id is a plain String told apart by PopUnitId. unitIdProvider must supply the pop unit
   * id, not some other String binding.
   */
  @PopUnitId
  public static void injectPopUnitId(PopContentActivity instance, String unitId) {
    instance.unitId = unitId;
  }

  public static void injectOverlayPermissionUseCase(PopContentActivity instance,
      OverlayPermissionUseCase overlayPermissionUseCase) {
    instance.overlayPermissionUseCase = overlayPermissionUseCase;
  }

  /**
   * Stores the SdkFeedGame in sdkFeedGame. The method and parameter names differ from the field
   * name.
   */
  public static void injectBuzzRoulette(PopContentActivity instance, SdkFeedGame buzzRoulette) {
    instance.sdkFeedGame = buzzRoulette;
  }

  public static void injectIsRestrictedByFamiliesPolicyUseCase(PopContentActivity instance,
      IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase) {
    instance.familiesPolicyUseCase = familiesPolicyUseCase;
  }
}
