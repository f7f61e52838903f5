/*
 * Fills seven fields of a PopContentActivity from seven stored suppliers when injectMembers is
 * called. Each supplier's get result is written through a matching static inject method, in this
 * order: config, state use case, tracker, unit id, overlay permission use case, feed game,
 * families-policy use case. The static methods can also be called one at a time to set a single
 * field without the suppliers.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import dagger.MembersInjector;

public final class PopContentActivity_MembersInjector implements MembersInjector<PopContentActivity> {
  /**
   * Each supplier field is read only through get, once per injectMembers call; the unit id
   * supplier yields a plain String rather than a typed object.
   */
  private final wl.MembersInjector<PopConfig> configProvider;

  private final wl.MembersInjector<PottoStateUseCase> pottoStateUseCaseProvider;

  private final wl.MembersInjector<PopEventTracker> eventTrackerProvider;

  private final wl.MembersInjector<String> unitIdProvider;

  private final wl.MembersInjector<OverlayPermissionUseCase> overlayPermissionUseCaseProvider;

  private final wl.MembersInjector<SdkFeedGame> sdkFeedGameProvider;

  private final wl.MembersInjector<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider;

  public PopContentActivity_MembersInjector(wl.MembersInjector<PopConfig> configProvider,
      wl.MembersInjector<PottoStateUseCase> pottoStateUseCaseProvider,
      wl.MembersInjector<PopEventTracker> eventTrackerProvider, wl.MembersInjector<String> unitIdProvider,
      wl.MembersInjector<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      wl.MembersInjector<SdkFeedGame> sdkFeedGameProvider,
      wl.MembersInjector<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    this.configProvider = configProvider;
    this.pottoStateUseCaseProvider = pottoStateUseCaseProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.unitIdProvider = unitIdProvider;
    this.overlayPermissionUseCaseProvider = overlayPermissionUseCaseProvider;
    this.sdkFeedGameProvider = sdkFeedGameProvider;
    this.familiesPolicyUseCaseProvider = familiesPolicyUseCaseProvider;
  }

  public static MembersInjector<PopContentActivity> create(wl.MembersInjector<PopConfig> configProvider,
      wl.MembersInjector<PottoStateUseCase> pottoStateUseCaseProvider,
      wl.MembersInjector<PopEventTracker> eventTrackerProvider, wl.MembersInjector<String> unitIdProvider,
      wl.MembersInjector<OverlayPermissionUseCase> overlayPermissionUseCaseProvider,
      wl.MembersInjector<SdkFeedGame> sdkFeedGameProvider,
      wl.MembersInjector<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
    // Only wraps the seven arguments; no supplier is read until injectMembers runs.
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
   * This is the only inject method here with an annotation on it, and it writes the activity's
   * unitId field.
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
   * Despite its name and parameter name, this method writes the sdkFeedGame field.
   */
  public static void injectBuzzRoulette(PopContentActivity instance, SdkFeedGame buzzRoulette) {
    instance.sdkFeedGame = buzzRoulette;
  }

  public static void injectIsRestrictedByFamiliesPolicyUseCase(PopContentActivity instance,
      IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase) {
    instance.familiesPolicyUseCase = familiesPolicyUseCase;
  }
}
