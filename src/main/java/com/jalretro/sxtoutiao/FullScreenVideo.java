/*
 * Wraps the ad SDK's full-screen video format behind the plugin's SXInterfaceADS calls. The host
 * drives it by Init, optionally SetOtherParam, then Create, LoadAds and ShowAds, and hears back
 * through the SXADSListener fetched in Init. Create turns the code id and screen orientation into
 * an AdSlot. LoadAds asks the TTAdNative for an ad on the UI thread, keeping it in fullScreenAd
 * with ready set, and ShowAds plays it once and clears ready. The ad's show and close events are
 * forwarded as opened and closed under placementId, and Destory drops ad and slot so IsCreated
 * turns false.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class FullScreenVideo implements SXInterfaceADS {

    private Activity activity;
    /**
     * Set by Create once a non-empty code id is given and cleared by Destory; IsCreated reports
     * it.
     */
    private boolean created;
    /**
     * True only between a successful load and the next show, load or Destory; AdsIsReady returns
     * it and showAd refuses to play while it is false.
     */
    private boolean ready;

    private String placementId;
    private String codeId;
    private AdSlot adSlot;
    private TTAdNative adNative;
    private SXADSListener adsListener;

    /**
     * Extra settings from SetOtherParam; only the TTAdConstant key is read, and only inside
     * Create, so it must be set before Create to change the orientation.
     */
    private JSONObject otherParams;
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Detaching the listener stops a dropped ad's show and close events from reaching adsListener
     * under this placement.
     * ready goes with the ad, so AdsIsReady never reports a dropped one.
     */
    private void releaseAd() {
        if(fullScreenAd != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
        }
        fullScreenAd = null;
        ready = false;
    }
    /**
     * Posts to the UI thread, where the load callback and showAd also change these fields; once it
     * has run, LoadAds does nothing until Create builds a new slot.
     */
    private void resetState() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                releaseAd();
                adSlot = null;
                created = false;
            }
        });
    }
    private void loadAd() {
        // Any earlier ad is dropped before the new request, so a failed load leaves nothing to
        // show rather than a stale ad.
        releaseAd();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ready = false;
                // Only onFullScreenVideoAdLoad makes an ad usable; onError joins code and message
                // into one string, e.g. code 5 with message x gives "code: 5  message: x".
                adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("SXTouTiao", "FullScreenVideo onError");
                        if(adsListener != null) {
                            adsListener.onAdFailedToLoad(placementId, "code: " + code + "  message: " + message);
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        fullScreenAd = ttFullScreenVideoAd;

                        // The interaction listener is attached before ready is set and onAdLoaded
                        // fires, so a ShowAds made straight from onAdLoaded already has its open
                        // and close reports wired.
                        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Log.i("SXTouTiao", "FullScreenVideo onAdShow");
                                if(adsListener != null) {
                                    adsListener.onAdOpened(placementId);
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.i("SXTouTiao", "FullScreenVideo onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                Log.i("SXTouTiao", "FullScreenVideo onAdClose");
                                if(adsListener != null) {
                                    adsListener.onAdClosed(placementId);
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i("SXTouTiao", "FullScreenVideo onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.i("SXTouTiao", "FullScreenVideo onSkippedVideo");
                            }
                        });
                        ready = true;
                        if(adsListener != null) {
                            adsListener.onAdLoaded(placementId);
                        }
                        Log.i("SXTouTiao", "FullScreenVideo onFullScreenVideoAdLoad");
                    }

                    // Caching only logs here; the ad counts as ready from the load callback, not
                    // from this one.
                    @Override
                    public void onFullScreenVideoCached() {
                        Log.i("SXTouTiao", "FullScreenVideo onFullScreenVideoCached");
                    }
                });
            }
        });
    }

    private void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing to play if no load has succeeded since the last release.
                if (fullScreenAd == null) {
                    return ;
                }
                if(ready) {
                    // ready is cleared before playing so a second ShowAds cannot replay the same
                    // ad; another LoadAds is needed first.
                    ready = false;
                    fullScreenAd.showFullScreenVideoAd(activity);
                } else {
                    Log.i("SXTouTiao", "FullScreenVideo was not ready to be shown.");
                }
            }
        });
    }

    @Override
    public boolean AdsIsReady() {
        return ready;
    }

    @Override
    public void Create() {
        ready = false;
        // Init must have run first because codeId is read here; an empty id leaves created false
        // and no slot, so a later LoadAds returns at once.
        if(codeId.isEmpty()) {
            return ;
        }
        created = true;
        // ad slot orientation: 1 vertical, 2 horizontal
        int orientation = 1;
        if(SXPluginAdsUtils.Orientation() == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2;
        }
        // A non-null TTAdConstant entry overrides the screen orientation; a value that is not
        // numeric yields optInt's default of 0.
        if(otherParams != null && !otherParams.isNull("TTAdConstant")) {
            orientation = otherParams.optInt("TTAdConstant");
        }
        // The slot is rebuilt on each Create, and its accepted image size stays 1080 by 1920
        // whatever the orientation.
        this.adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
    }

    @Override
    public void Destory() {
        resetState();
    }

    @Override
    public void ForceUpdatePosition(int width, int height) {
    }

    @Override
    public SXInterfaceSDK GetSDKInterface() {
        return TouTiaoAdManager.getInstance();
    }

    @Override
    public void HideAds() {

    }

    @Override
    public void Init(String pId, String sId) {
        this.placementId = pId;
        this.codeId = sId;
        activity = SXPluginSDK.GetActivity();
        adsListener = SXPluginSDK.GetADSListener();
        adNative = TouTiaoAdManager.getInstance().createAdNative();
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void LoadAds() {
        // Without a slot from Create, or after Destory, a load request is ignored and no failure
        // callback is sent.
        if (this.adSlot == null) {
            return;
        }
        loadAd();
    }

    @Override
    public void SetBannerPos(int i) {

    }

    @Override
    public void SetBannerPos(int i, int i1) {

    }

    @Override
    public void SetBannerSize(int i) {

    }

    @Override
    public void SetBannerSize(int i, int i1) {

    }

    @Override
    public void SetOtherParam(JSONObject jsonObject) {
        otherParams = jsonObject;
    }

    @Override
    public void ShowAds() {
        showAd();
    }
}
