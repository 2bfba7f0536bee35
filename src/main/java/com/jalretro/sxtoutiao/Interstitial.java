/*
 * Adapts the ad SDK's interaction ad to the plugin's SXInterfaceADS calls. Init stores the ids and
 * fetches the activity, listener and TTAdNative; Create sizes an AdSlot to a 3:2 box on the
 * screen; LoadAds requests an ad on the UI thread; ShowAds shows it once. The loaded
 * TTInteractionAd and the ready flag are the shared state, set by the load callback and consumed
 * by showAd. The ad's show and dismiss events become opened and closed reports for placementId,
 * and Destory clears ad, slot and created.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS {

    private Activity activity;
    private boolean created;
    /**
     * Raised by a successful load and cleared by show, release or Destory; it gates both
     * AdsIsReady and showAd.
     */
    private boolean ready;

    private String placementId;
    private String codeId;
    private AdSlot adSlot;
    private TTAdNative adNative;
    private SXADSListener adsListener;

    private TTInteractionAd interstitialAd;

    /**
     * Detaching the listener stops a dropped ad's show and dismiss events from being reported
     * under this placement.
     * ready goes with the ad, so AdsIsReady never reports a dropped one.
     */
    private void releaseAd() {
        if(interstitialAd != null) {
            interstitialAd.setAdInteractionListener(null);
        }
        interstitialAd = null;
        ready = false;
    }
    /**
     * Posted to the UI thread, where the load callback and showAd also run; afterwards LoadAds is
     * a no-op until Create runs again.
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
        // The previous ad is released first, so from this call until the next successful load
        // AdsIsReady is false and ShowAds does nothing.
        releaseAd();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("SXTouTiao", "onAdFailed");
                        if(adsListener != null) {
                            adsListener.onAdFailedToLoad(placementId, "code: " + code + "  message: " + message);
                        }
                    }

                    @Override
                    public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                        interstitialAd = ttInteractionAd;
                        // The listener goes on before ready is set and onAdLoaded is sent, so a
                        // show requested from onAdLoaded already reports open and dismiss; clicks
                        // are not reported.
                        interstitialAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {
                                Log.i("SXTouTiao", "onAdPresent");
                                if(adsListener != null) {
                                    adsListener.onAdOpened(placementId);
                                }
                            }

                            @Override
                            public void onAdDismiss() {
                                Log.i("SXTouTiao", "onAdDismissed");
                                if(adsListener != null) {
                                    adsListener.onAdClosed(placementId);
                                }
                            }
                        });
                        ready = true;
                        if(adsListener != null) {
                            adsListener.onAdLoaded(placementId);
                        }
                    }
                });
            }
        });
    }

    private void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd == null) {
                    return ;
                }
                // ready is consumed here, so each loaded ad is shown at most once through this
                // path.
                if(ready) {
                    ready = false;
                    interstitialAd.showInteractionAd(activity);
                } else {
                    Log.d("SXTouTiao", "Interstitial was not ready to be shown.");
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
        // Needs Init first for codeId; an empty id leaves no slot and created false.
        if(codeId.isEmpty()) {
            return ;
        }
        this.created = true;
        float width = SXPluginAdsUtils.ScreenWidthPixel();
        float height = SXPluginAdsUtils.ScreenHeightPixel();
        // The accepted size is a 3:2 box taken from the short side: a 2340 by 1080 landscape
        // screen gives width 1080 / 2 * 3 = 1620 and height 1080, and portrait 1080 by 2340 gives
        // 1080 by 1620. The math is in float, so 1081 gives 1621.5 and the int cast makes it 1621.
        if(SXPluginAdsUtils.Orientation() == Configuration.ORIENTATION_LANDSCAPE) {
            width = height / 2 * 3;
        } else {
            height = width / 2 * 3;
        }
        this.adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int) width, (int) height)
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
        // Ignored without a slot from Create, including after Destory; no failure callback is sent
        // then.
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

    /**
     * Accepted but ignored; this format reads no extra parameters.
     */
    @Override
    public void SetOtherParam(JSONObject jsonObject) {

    }

    @Override
    public void ShowAds() {
        showAd();
    }
}
