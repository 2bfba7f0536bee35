/*
 * Stand-in for the SX plug-in host (served nowhere): the host activity's orientation and screen
 * size.
 */
package com.jalretro.sxpluginsdk;

public class SXPluginAdsUtils {
    public static int Orientation() {
        return SXPluginSDK.GetActivity().getResources().getConfiguration().orientation;
    }

    public static int ScreenWidthPixel() {
        return SXPluginSDK.GetActivity().getResources().getDisplayMetrics().widthPixels;
    }

    public static int ScreenHeightPixel() {
        return SXPluginSDK.GetActivity().getResources().getDisplayMetrics().heightPixels;
    }
}
