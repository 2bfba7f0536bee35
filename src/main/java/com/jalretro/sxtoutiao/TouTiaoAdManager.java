/*
 * Sets up the ad SDK for the plugin host as a lazily built singleton. The first getInstance call
 * creates the object and runs initSdk, which starts the SDK with values taken from SXPluginSDK.
 * After that, createAdNative hands out ad loaders, and the host's resume and pause calls are
 * passed on to listeners added through addLifecycleListener; the other lifecycle hooks do nothing.
 */
package com.jalretro.sxtoutiao;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoAdManager implements SXInterfaceSDK {

    private static TouTiaoAdManager instance;
    private List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    private TouTiaoAdManager() {
    }

    /**
     * Creates the instance and runs initSdk only on the first call, so the SDK is started before
     * any caller can reach createAdNative.
     */
    public static TouTiaoAdManager getInstance() {
        if (instance == null) {
            instance = new TouTiaoAdManager();
            instance.initSdk();
        }
        return instance;
    }

    private void initSdk() {

        //app的id
        String appId = SXPluginSDK.GetAppInfo().metaData.getInt("TouTiaoADS_APP_ID") + "";
        //appName
        String appName = SXPluginSDK.GetPackageName();

        // The app id is read from manifest metadata as an int and turned into decimal text, so it
        // has to be declared as a numeric value.
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .appId(appId).appName(appName)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(false)
                .build();
        // Init must run before getAdManager() below, and before any createAdNative call.
        TTAdSdk.init(SXPluginSDK.GetActivity(), ttAdConfig);

        // Lets the SDK prompt for the runtime permissions it needs, using the host activity.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(SXPluginSDK.GetActivity());

    }

    @Override
    public Integer GetSDKID() {
        return 40;
    }

    @Override
    public boolean IsPermission() {
        return true;
    }

    /**
     * Each call builds a new loader bound to the current host activity.
     */
    public TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(SXPluginSDK.GetActivity());
    }

    @Override
    public void onResume() {
        // Walks from the last index down to 0, so the newest listener is called first; with three
        // listeners the order is 2, 1, 0. The size is read once, so a listener added during this
        // pass is first called on the next resume.
        int size = lifecycleListeners.size();
        while (--size >= 0) {
            lifecycleListeners.get(size).onResume();
        }
    }

    @Override
    public void onPause() {
        // Same reverse walk as onResume.
        int size = lifecycleListeners.size();
        while (--size >= 0) {
            lifecycleListeners.get(size).onPause();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

}
