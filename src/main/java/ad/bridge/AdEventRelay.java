/*
 * Pairs an AdWebController with its ad data as the event callback that the controller gives to its
 * MRAID command handler.
 */
package ad.bridge;

import com.mmc.man.data.AdData;

import ad.mraid.AdEventCallback;

public final class AdEventRelay implements AdEventCallback {

    public final AdWebController controller;
    public final AdData adData;

    public AdEventRelay(AdWebController controller, AdData adData) {
        this.controller = controller;
        this.adData = adData;
    }
}
