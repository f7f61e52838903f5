/*
 * Relays interstitial close requests over the shared RxBus. sendAdCloseRequest publishes a private
 * event, and each registered listener holds its own subscription that calls onAdCloseRequest.
 * Subscriptions are kept in a static map keyed by listener, so unregistering can dispose them.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.lib.rxbus.RxEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;


public class BuzzInterstitialEventManager {
    /**
     * Static and keyed by listener equality, so entries and the listeners they reference live
     * until they are unregistered.
     */
    private static HashMap<BuzzInterstitialCloseEventListener, Disposable> listenerSubscriptions = new HashMap<>();

    public static void sendAdCloseRequest() {
        RxBus.INSTANCE.publish(new AdCloseRequestEvent());
    }

    public static void registerInterstitialCloseEventListener(BuzzInterstitialCloseEventListener listener) {
        Disposable subscription = RxBus.INSTANCE
                .register(AdCloseRequestEvent.class)
                .subscribe(new Consumer<AdCloseRequestEvent>() {
                    @Override
                    public void accept(AdCloseRequestEvent adCloseRequestEvent) {
                        listener.onAdCloseRequest();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Stream errors are logged instead of reaching the listener, and in RxJava
                        // an error ends that subscription.
                        BuzzLog.e("InterstitialAdEventManager", throwable);
                    }
                });

        // Registering the same listener again replaces its entry and disposes the earlier
        // subscription.
        Disposable previous = listenerSubscriptions.put(listener, subscription);
        if (previous != null) {
            previous.dispose();
        }
    }

    public static void unregisterInterstitialCloseEventListener(BuzzInterstitialCloseEventListener listener) {
        // Unregistering an unknown or already removed listener does nothing.
        if (listenerSubscriptions.containsKey(listener)) {
            listenerSubscriptions.get(listener).dispose();
            listenerSubscriptions.remove(listener);
        }
    }

    /**
     * Private, so only this class can create the event that subscribers listen for.
     */
    private static class AdCloseRequestEvent extends RxEvent {
    }
}
