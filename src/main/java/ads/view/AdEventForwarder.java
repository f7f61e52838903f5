/*
 * Relays callbacks from a web view controller to the AdView that created it. Each of the four
 * callbacks logs a prefixed line unless the owner is quiet, then passes its five arguments
 * unchanged to the owner's listener. The owner's quiet flag and listener are read at every call,
 * so changes made to the AdView after the forwarder is created take effect at once.
 */
package ads.view;

import logging.Logger;

import event.AdListener;

class AdEventForwarder implements AdListener {

    /**
     * Set once at construction; createWebView builds one forwarder for each controller, with the
     * view itself as owner.
     */
    public final AdView owner;

    public AdEventForwarder(AdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdErrorCode(Object sender, String type, String status, String customStatus, String jsonDataString) {
        // Every kind of callback is logged at error level, and only the prefix (ERR_, E_, F_ or
        // S_) tells them apart; the event line leaves out customStatus.
        if (!owner.quiet) {
            Logger.error("ERR_" + status + "_" + customStatus + " " + owner.toString());
        }
        if (owner.listener != null) {
            owner.listener.onAdErrorCode(sender, type, status, customStatus, jsonDataString);
        }
    }

    @Override
    public void onAdEvent(Object sender, String type, String status, String customStatus, String jsonDataString) {
        if (!owner.quiet) {
            Logger.error("E_" + status + " " + owner.toString());
        }
        if (owner.listener != null) {
            owner.listener.onAdEvent(sender, type, status, customStatus, jsonDataString);
        }
    }

    @Override
    public void onAdFailCode(Object sender, String type, String status, String customStatus, String jsonDataString) {
        if (!owner.quiet) {
            Logger.error("F_" + status + "_" + customStatus + " " + owner.toString());
        }
        if (owner.listener != null) {
            owner.listener.onAdFailCode(sender, type, status, customStatus, jsonDataString);
        }
    }

    @Override
    public void onAdSuccessCode(Object sender, String type, String status, String customStatus, String jsonDataString) {
        if (!owner.quiet) {
            Logger.error("S_" + status + "_" + customStatus + " " + owner.toString());
        }
        if (owner.listener != null) {
            owner.listener.onAdSuccessCode(sender, type, status, customStatus, jsonDataString);
        }
    }
}
