/*
 * Creates OverlayPermissionUseCase objects, each of which receives the PopEventTracker the stored
 * provider returns at the moment get is called.
 */
package com.zenvitec.buzzad.benefit.pop.permission;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OverlayPermissionUseCase_Factory implements Factory<OverlayPermissionUseCase> {
  private final Provider<PopEventTracker> popEventTrackerProvider;

  public OverlayPermissionUseCase_Factory(Provider<PopEventTracker> popEventTrackerProvider) {
    this.popEventTrackerProvider = popEventTrackerProvider;
  }

  @Override
  public OverlayPermissionUseCase get() {
    // Nothing is cached: every call constructs a new use case. The tracker is shared between use
    // cases only if the provider returns the same one.
    return newInstance(popEventTrackerProvider.get());
  }

  public static OverlayPermissionUseCase_Factory create(
      Provider<PopEventTracker> popEventTrackerProvider) {
    return new OverlayPermissionUseCase_Factory(popEventTrackerProvider);
  }

  public static OverlayPermissionUseCase newInstance(PopEventTracker popEventTracker) {
    return new OverlayPermissionUseCase(popEventTracker);
  }
}
