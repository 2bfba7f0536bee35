/*
 * Stand-in for the SX plug-in host (served nowhere): the host hands in its activity and its
 * listener through Init, and the plug-in reads them back here.
 */
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SXPluginSDK {
    private static Activity activity;
    private static SXADSListener adsListener;

    public static void Init(Activity hostActivity, SXADSListener listener) {
        activity = hostActivity;
        adsListener = listener;
    }

    public static Activity GetActivity() {
        return activity;
    }

    public static SXADSListener GetADSListener() {
        return adsListener;
    }

    public static String GetPackageName() {
        return activity.getPackageName();
    }

    /**
     * The activity's application info with its manifest meta-data.
     */
    public static ApplicationInfo GetAppInfo() {
        try {
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
