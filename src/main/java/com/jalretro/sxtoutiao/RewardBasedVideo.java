/*
 * Drives the ad SDK's rewarded video through the plugin's SXInterfaceADS calls, and also takes
 * pause and resume events through the LifecycleListener registered in Init. Create builds an
 * AdSlot with the screen orientation; LoadAds requests a video on the UI thread, keeping the ad in
 * rewardAd and marking it ready once cached; ShowAds plays it once. Start, completion, skip and
 * error events go to adsListener, the last three as onAdRewarded with a tag and amount 0. Closing
 * is detected through the state field: showing sets it, a pause while showing advances it, and the
 * next resume reports onAdClosed.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class RewardBasedVideo implements SXInterfaceADS, LifecycleListener {
    private Activity activity;
    private boolean created;
    /**
     * True from onRewardVideoCached until the next show, load or Destory.
     */
    private boolean ready;

    private String placementId;
    private String codeId;
    private AdSlot adSlot;
    private TTAdNative adNative;
    private SXADSListener adsListener;

    private TTRewardVideoAd rewardAd;

    @Override
    public void onResume() {
        // returning from a paused, playing ad means it was closed
        if (state == 2) {
            // Resetting to -1 makes the close report fire once per show. Trace: ShowAds sets 1,
            // the ad screen pauses the host (2), the user closes it and the host resumes, giving
            // one onAdClosed and a return to -1.
            state = -1;

            if (adsListener != null) {
                adsListener.onAdClosed(placementId);
            }
        }
    }

    @Override
    public void onPause() {
        // Only a pause during a show counts; with state -1 ordinary backgrounding leaves it
        // unchanged and later reports no close.
        if (state == 1) {
            state = 2;
        }
    }

    /**
     * Clears ad, slot and created on the UI thread; the lifecycle registration and the state field
     * are left as they are.
     */
    private void resetAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardAd = null;
                ready = false;
                adSlot = null;
                created = false;
            }
        });
    }

    private void loadAd() {
        // The old ad is dropped at once, so AdsIsReady is false until onRewardVideoCached fires
        // for this new request.
        rewardAd = null;
        ready = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (adsListener != null) {
                            adsListener.onAdFailedToLoad(placementId, "code: " + code + " message: " + message);
                        }
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // ready waits for the cached callback rather than onRewardVideoAdLoad, so
                        // ShowAds refuses a video that has not been cached.
                        ready = true;
                        if (adsListener != null) {
                            adsListener.onAdLoaded(placementId);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // rewardAd comes from this callback and ready from the cache callback;
                        // showAd requires both.
                        rewardAd = ad;

                        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                if (adsListener != null) {
                                    adsListener.onAdStarted(placementId);
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            // Left empty: closing is reported from onResume through the state
                            // field instead.
                            @Override
                            public void onAdClose() {

                            }

                            // Completion, video error and skip all go out as onAdRewarded, told
                            // apart only by the tag, always with amount 0; onRewardVerify's values
                            // are only logged.
                            @Override
                            public void onVideoComplete() {
                                if (adsListener != null) {
                                    adsListener.onAdRewarded(placementId, "complete", 0);
                                }
                            }

                            @Override
                            public void onVideoError() {
                                if (adsListener != null) {
                                    adsListener.onAdRewarded(placementId, "error", 0);
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                Log.d("SXTouTiao", "Calling onRewardVerify() rewardVerify: " + rewardVerify);
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (adsListener != null) {
                                    adsListener.onAdRewarded(placementId, "skip", 0);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardAd == null) {
                    return;
                }
                if (!ready) {
                    return ;
                }
                ready = false;
                // Marks a show in progress so the next pause and resume pair is read as the ad
                // closing.
                state = 1;
                rewardAd.showRewardVideoAd(activity);
            }
        });
    }

    @Override
    public boolean AdsIsReady() {
        return ready;
    }

    @Override
    public void Create() {
        // Needs Init first for codeId; an empty id leaves no slot, so LoadAds does nothing. Unlike
        // the other formats, ready is not cleared here.
        if (codeId.isEmpty()) {
            return;
        }
        this.created = true;
        // Passed straight to the slot: Android's portrait and landscape constants are 1 and 2, the
        // same values the full-screen format uses for vertical and horizontal.
        int orientation = SXPluginAdsUtils.Orientation();
        this.adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(orientation)
                .build();
    }

    @Override
    public void Destory() {
        resetAd();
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
        // Registers for the pause and resume callbacks that drive close detection through state.
        TouTiaoAdManager.getInstance().addLifecycleListener(this);
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void LoadAds() {
        // Ignored with no slot, such as after Destory; no failure callback is sent then.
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

    }

    @Override
    public void ShowAds() {
        showAd();
    }

    // -1 idle, 1 ad shown, 2 activity paused while the ad is shown
    private int state = -1;
}
