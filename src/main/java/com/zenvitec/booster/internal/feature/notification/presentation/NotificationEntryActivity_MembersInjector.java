package com.zenvitec.booster.internal.feature.notification.presentation;

import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

public final class NotificationEntryActivity_MembersInjector implements dagger.MembersInjector<NotificationEntryActivity> {
  private final javax.inject.Provider<LocalUserDataSource> localUserDataSourceProvider;

  public NotificationEntryActivity_MembersInjector(
      javax.inject.Provider<LocalUserDataSource> localUserDataSourceProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
  }

  public static dagger.MembersInjector<NotificationEntryActivity> create(
      javax.inject.Provider<LocalUserDataSource> localUserDataSourceProvider) {
    return new NotificationEntryActivity_MembersInjector(localUserDataSourceProvider);
  }

  public static void injectLocalUserDataSource(NotificationEntryActivity instance,
      LocalUserDataSource localUserDataSource) {
    instance.localUserDataSource = localUserDataSource;
  }

  /**
   * Only localUserDataSource is set. It is assigned directly, so the field cannot be private or
   * final in NotificationEntryActivity.
   */
  @Override
  public void injectMembers(NotificationEntryActivity instance) {
    injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
  }
}
