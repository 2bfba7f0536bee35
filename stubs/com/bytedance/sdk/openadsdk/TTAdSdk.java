/*
 * Plain stand-in for the TouTiao ad network SDK (an ad service that no registry reached here
 * serves): the SDK's entry; getAdManager gives null before init.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
