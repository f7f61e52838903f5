/*
 * Injects three fields of an InAppMessageActivity. The local user data source is set through
 * NotificationEntryActivity_MembersInjector's static helper, while the skip service and the
 * activity navigator are set by this class's own static helpers. Each injectMembers call draws one
 * value from each provider. The helpers write fields directly, so those fields must be reachable
 * from this package.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation;

import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppMessageActivity_MembersInjector implements MembersInjector<InAppMessageActivity> {
  /**
   * Provider for the value the notification entry injector writes into the activity; held here so
   * the shared helper can be reused.
   */
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<SkipInAppMessageService> skipInAppMessageServiceProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public InAppMessageActivity_MembersInjector(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.skipInAppMessageServiceProvider = skipInAppMessageServiceProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<InAppMessageActivity> create(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<SkipInAppMessageService> skipInAppMessageServiceProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new InAppMessageActivity_MembersInjector(localUserDataSourceProvider, skipInAppMessageServiceProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(InAppMessageActivity instance) {
    // The shared helper runs first, then the skip service, then the navigator. None of these
    // writes reads another, so the order is the same as in the constructor.
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectSkipInAppMessageService(instance, skipInAppMessageServiceProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  /**
   * Stores the skip service on the activity. A null argument is assigned without any check.
   */
  public static void injectSkipInAppMessageService(InAppMessageActivity instance,
      SkipInAppMessageService skipInAppMessageService) {
    instance.skipInAppMessageService = skipInAppMessageService;
  }

  /**
   * Sets the activity's activityNavigator field. It is public static so other injectors or tests
   * can set this one field on its own.
   */
  public static void injectActivityNavigator(InAppMessageActivity instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
