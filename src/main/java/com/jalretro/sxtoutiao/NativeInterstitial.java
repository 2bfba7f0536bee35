/*
 * Shows a native ad inside the plugin's own NativeInterstitialDialog, with this object serving as
 * the SDK's native-ad load listener and as the dialog's dismiss listener. Create sizes the AdSlot
 * to a 3:2 box and builds the dialog on the UI thread at the same size. LoadAds hands the slot to
 * TTAdNative with this object as callback, and onNativeAdLoad keeps the first ad and sets ready
 * only if its first image is valid. ShowAds fills the dialog with that ad and shows it. Dialog
 * dismissal is reported as closed, and load outcomes as loaded or failed, for placementId.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.jalretro.sxtoutiao.view.NativeInterstitialDialog;

import java.util.List;

import org.json.JSONObject;

public class NativeInterstitial implements SXInterfaceADS, TTAdNative.NativeAdListener, DialogInterface.OnDismissListener {
    private Activity activity;
    private boolean created;
    private boolean ready;

    private String placementId;
    private String codeId;
    private AdSlot adSlot;
    private TTAdNative adNative;
    private SXADSListener adsListener;
    private TTNativeAd nativeAd;
    /**
     * Built by each Create and reused for every show; Destory does not clear it.
     */
    private NativeInterstitialDialog dialog;
    /**
     * Image box size from Create, used both for the slot and for the dialog so the ad image and
     * the dialog agree.
     */
    private float width;
    private float height;

    private void clearNativeAd() {
        nativeAd = null;
        ready = false;
    }
    /**
     * Built on the UI thread; setCancelable(false) keeps a back press from cancelling it, and its
     * dismissal calls back into onDismiss on this object.
     */
    private void createDialog() {
        // build the dialog on the UI thread
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new NativeInterstitialDialog(
                        activity,
                        R.style.native_insert_dialog);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.tt_native_insert);
                dialog.init(activity, (int)width, (int)height);
                dialog.setOnDismissListener(NativeInterstitial.this);
            }
        });
    }
    private void resetState() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearNativeAd();
                adSlot = null;
                created = false;
            }
        });
    }
    /**
     * The request is made on the calling thread rather than posted to the UI thread; results come
     * back through onError and onNativeAdLoad here.
     */
    private void loadAd() {
        clearNativeAd();
        adNative.loadNativeAd(adSlot, this);
    }

    private void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAd == null) {
                    return ;
                }
                if(ready) {
                    ready = false;
                    showDialog();
                } else {
                    Log.d("SXTouTiao", "mTTNativeAd was not ready to be shown.");
                }
            }
        });
    }

    /**
     * Relies on the dialog built in Create; it is reached only from showAd's UI-thread runnable
     * after ready was checked and cleared.
     */
    private void showDialog() {
        dialog.setNativeAd(nativeAd);
        dialog.registerClickViews();
        dialog.show();
    }



    @Override
    public boolean AdsIsReady() {
        return ready;
    }

    @Override
    public void Create() {
        ready = false;
        if(codeId.isEmpty()) {
            return ;
        }
        this.created = true;
        width = SXPluginAdsUtils.ScreenWidthPixel();
        height = SXPluginAdsUtils.ScreenHeightPixel();
        if(SXPluginAdsUtils.Orientation() == Configuration.ORIENTATION_LANDSCAPE) {
            width = height / 2 * 3;
        } else {
            height = width / 2 * 3;
        }
        this.adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int) width, (int) height)
                .setNativeAdType(2)
                .build();

        // Comes after the size computation because the dialog takes width and height.
        createDialog();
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

    /**
     * Runs on every dialog dismissal, so each show ends in one closed report; this class sends no
     * opened event.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(adsListener!=null){
            adsListener.onAdClosed(placementId);
        }
    }

    /**
     * Only the message is forwarded here, not the code.
     */
    @Override
    public void onError(int code, String message) {
        if(adsListener!=null){
            adsListener.onAdFailedToLoad(placementId, message);
        }
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> adList) {

        // A null or empty list counts as a failure; otherwise only the first ad is used.
        if (adList == null || adList.size() == 0) {
            if(adsListener!=null){
                adsListener.onAdFailedToLoad(placementId, "TTNativeAd List is Null");
            }
            return;
        }
        // nativeAd stays assigned even if the image checks below fail, but ready stays false, so
        // showAd will not display it.
        nativeAd = adList.get(0);
        if (nativeAd.getImageList() == null || nativeAd.getImageList().isEmpty()) {
            if(adsListener!=null){
                adsListener.onAdFailedToLoad(placementId, "TTNativeAd ImageList is Error");
            }
            return;
        }
        TTImage image = nativeAd.getImageList().get(0);
        if (image == null || !image.isValid()) {
            if(adsListener!=null){
                adsListener.onAdFailedToLoad(placementId, "TTNativeAd TTImage is Error");
            }
            return;
        }

        // ready is set only after the first image passed isValid, which the dialog then relies on
        // when showing.
        ready = true;
        if(adsListener != null) {
            adsListener.onAdLoaded(placementId);
        }
    }
}
