/*
 * Injects a LocalUserDataSource into an already created NotificationEntryActivity. injectMembers
 * takes one from the provider and stores it in the activity's field through
 * injectLocalUserDataSource. The activity has to be injected before it uses that field.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationEntryActivity_MembersInjector implements MembersInjector<NotificationEntryActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  public NotificationEntryActivity_MembersInjector(
      Provider<LocalUserDataSource> localUserDataSourceProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
  }

  public static MembersInjector<NotificationEntryActivity> create(
      Provider<LocalUserDataSource> localUserDataSourceProvider) {
    return new NotificationEntryActivity_MembersInjector(localUserDataSourceProvider);
  }

  public static void injectLocalUserDataSource(NotificationEntryActivity instance,
      LocalUserDataSource localUserDataSource) {
    // The assignment is direct, so localUserDataSource cannot be private on the activity. Being
    // static, it can run without an injector instance.
    instance.localUserDataSource = localUserDataSource;
  }

  @Override
  public void injectMembers(NotificationEntryActivity instance) {
    injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
  }
}
