/*
 * Fills the sendBIEvent field of an already constructed UserEventTracker. injectMembers fetches a
 * SendBIEvent from the stored provider and hands it to the static injectSendBIEvent, which does
 * the assignment.
 */
package com.zenvitec.booster.internal.feature.userevent;

import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserEventTracker_MembersInjector implements MembersInjector<UserEventTracker> {
  private final Provider<SendBIEvent> sendBIEventProvider;

  public UserEventTracker_MembersInjector(Provider<SendBIEvent> sendBIEventProvider) {
    this.sendBIEventProvider = sendBIEventProvider;
  }

  public static MembersInjector<UserEventTracker> create(
      Provider<SendBIEvent> sendBIEventProvider) {
    return new UserEventTracker_MembersInjector(sendBIEventProvider);
  }

  @Override
  public void injectMembers(UserEventTracker instance) {
    injectSendBIEvent(instance, sendBIEventProvider.get());
  }

  /**
   * Writes the field directly, so sendBIEvent must be visible from this package for this to
   * compile. A repeated call replaces the earlier value.
   */
  public static void injectSendBIEvent(UserEventTracker instance, SendBIEvent sendBIEvent) {
    instance.sendBIEvent = sendBIEvent;
  }
}
