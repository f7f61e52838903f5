/*
 * Builds FCMNotificationHandler objects from four providers: a message renderer, use cases that
 * send and delete the FCM token, and an activity navigator. get resolves each provider in
 * constructor order and hands the values to newInstance.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.notification.domain.DeleteFCMToken;
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FCMNotificationHandler_Factory implements Factory<FCMNotificationHandler> {
    private final Provider<DeleteFCMToken> deleteTokenProvider;
    private final Provider<ActivityNavigator> navigatorProvider;
    private final Provider<MessageRenderer> rendererProvider;
    private final Provider<SendFCMToken> sendTokenProvider;

    /**
     * Constructor parameter order (renderer, send, delete, navigator) differs from the field
     * declaration order. Because all four types are distinct, passing them in the wrong order
     * fails to compile.
     */
    public FCMNotificationHandler_Factory(Provider<MessageRenderer> rendererProvider, Provider<SendFCMToken> sendTokenProvider, Provider<DeleteFCMToken> deleteTokenProvider, Provider<ActivityNavigator> navigatorProvider) {
        this.rendererProvider = rendererProvider;
        this.sendTokenProvider = sendTokenProvider;
        this.deleteTokenProvider = deleteTokenProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static FCMNotificationHandler_Factory create(Provider<MessageRenderer> rendererProvider, Provider<SendFCMToken> sendTokenProvider, Provider<DeleteFCMToken> deleteTokenProvider, Provider<ActivityNavigator> navigatorProvider) {
        return new FCMNotificationHandler_Factory(rendererProvider, sendTokenProvider, deleteTokenProvider, navigatorProvider);
    }

    public static FCMNotificationHandler newInstance(MessageRenderer messageRenderer, SendFCMToken sendFCMToken, DeleteFCMToken deleteFCMToken, ActivityNavigator activityNavigator) {
        // Builds directly from ready values, with no providers involved, so a caller can construct
        // the handler by hand.
        return new FCMNotificationHandler(messageRenderer, sendFCMToken, deleteFCMToken, activityNavigator);
    }

    @Override
    public FCMNotificationHandler get() {
        // Providers are resolved in constructor order, the renderer first and the navigator last,
        // and a new handler is returned on each call.
        return newInstance(this.rendererProvider.get(), this.sendTokenProvider.get(), this.deleteTokenProvider.get(), this.navigatorProvider.get());
    }
}
