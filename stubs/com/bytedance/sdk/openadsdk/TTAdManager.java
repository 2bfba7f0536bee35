/*
 * Plain stand-in for the TouTiao ad network SDK (an ad service that no registry reached here
 * serves): hands out ad loaders; it asks for no permission.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
