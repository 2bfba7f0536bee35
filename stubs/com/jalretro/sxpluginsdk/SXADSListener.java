/*
 * Stand-in for the SX plug-in host (served nowhere): the listener through which the host hears
 * back from a placement.
 */
package com.jalretro.sxpluginsdk;

public interface SXADSListener {
    void onAdLoaded(String placementId);

    void onAdFailedToLoad(String placementId, String error);

    void onAdOpened(String placementId);

    void onAdStarted(String placementId);

    void onAdClosed(String placementId);

    void onAdRewarded(String placementId, String reason, int amount);
}
