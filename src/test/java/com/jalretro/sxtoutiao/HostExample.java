/*
 * Runnable demo rather than an assertion test: it prints each host callback and view text instead
 * of checking them. It registers a printing listener, then takes each of the four placements
 * through Init, Create, LoadAds, a looper drain, ShowAds, a pause, a close of whatever dialog the
 * show opened, and a resume. It then loads one native ad through the manager's loader and binds it
 * into native views for styles 0 and 4 and feed views for styles 2 to 5, printing the text each
 * one shows.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.jalretro.sxtoutiao.view.AdViewFactory;
import com.jalretro.sxtoutiao.view.FeedAdView;
import com.jalretro.sxtoutiao.view.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the SX host that loads this plug-in: runs each placement through load, show and close,
 * then shows the native and feed views. Start it with: mvn -q test -Dtest=HostExample [-DcodeId=...]
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Defaults to an all-digit id, which TTAdNative accepts; an id with a letter, such as x1,
     * makes every load print onAdFailedToLoad and ends the run before the views.
     */
    private final String codeId = System.getProperty("codeId", "945000001");

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SXPluginSDK.Init(activity, new SXADSListener() {
            public void onAdLoaded(String p) { System.out.println("onAdLoaded " + p); }
            public void onAdFailedToLoad(String p, String e) { System.out.println("onAdFailedToLoad " + p + " " + e); }
            public void onAdOpened(String p) { System.out.println("onAdOpened " + p); }
            public void onAdStarted(String p) { System.out.println("onAdStarted " + p); }
            public void onAdClosed(String p) { System.out.println("onAdClosed " + p); }
            public void onAdRewarded(String p, String r, int a) { System.out.println("onAdRewarded " + p + " " + r + " " + a); }
        });

        SXInterfaceADS[] placements = {new FullScreenVideo(), new Interstitial(), new NativeInterstitial(), new RewardBasedVideo()};
        for (SXInterfaceADS ad : placements) {
            // The simple class name serves as placement id, so output lines begin with names such
            // as Interstitial or RewardBasedVideo.
            String placementId = ad.getClass().getSimpleName();
            ad.Init(placementId, codeId);
            ad.Create();
            ad.LoadAds();
            // Load results arrive through the main looper and must be drained before AdsIsReady is
            // asked.
            idle();
            System.out.println(placementId + " AdsIsReady " + ad.AdsIsReady());
            // Remembered so a dialog opened by this show can be told apart from one an earlier
            // placement left; a placement that shows nothing leaves the latest dialog unchanged.
            Dialog before = ShadowDialog.getLatestDialog();
            ad.ShowAds();
            // The pause follows the show so placements that react to a pause and later resume, as
            // RewardBasedVideo does in PlacementTest, see that sequence around the close.
            ad.GetSDKInterface().onPause();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // While no dialog has been shown yet both values are null and the inequality fails
            // first, so isShowing is never called on null; a dialog already dismissed is skipped
            // as well.
            if (dialog != before && dialog.isShowing()) {
                // The native interstitial closes through its own close icon; the other placements
                // close by dismissing the dialog, which TTAdNative.show treats as the user closing
                // the ad.
                if (ad instanceof NativeInterstitial) {
                    dialog.findViewById(R.id.native_insert_close_icon_img).performClick();
                } else {
                    dialog.dismiss();
                }
            }
            // Lets tasks posted by the close run before the resume.
            idle();
            ad.GetSDKInterface().onResume();
        }

        final List<TTNativeAd> ads = new ArrayList<>();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(600, 400).build();
        TouTiaoAdManager.getInstance().createAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            public void onNativeAdLoad(List<TTNativeAd> list) { ads.addAll(list); }
            public void onError(int code, String message) { System.out.println("views: onError " + code + " " + message); }
        });
        idle();
        // A failed load, such as a code id with a letter, leaves the list empty and skips the view
        // demo.
        if (ads.isEmpty()) {
            return;
        }
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // The column becomes the activity's content, so each view is attached before its click
        // views are registered.
        activity.setContentView(column);
        // Per AdViewTest, style 0 gives a RectAdView and style 4 a BannerAdView.
        for (int style : new int[]{0, 4}) {
            NativeAdView view = AdViewFactory.createNativeView(style, activity);
            view.setNativeAd(ads.get(0));
            column.addView(view);
            view.registerClickViews();
            printTexts("native style " + style + " " + view.getClass().getSimpleName(), view);
        }
        // 2 to 5 are the only styles the factory turns into feed views; 1 or 6 would give null and
        // fail at setFeedAd.
        for (int style = 2; style <= 5; style++) {
            FeedAdView view = AdViewFactory.createFeedView(style, activity);
            // The cast holds because the native ad from TTAdNative implements TTFeedAd.
            view.setFeedAd((TTFeedAd) ads.get(0));
            column.addView(view);
            view.registerClickViews();
            printTexts("feed style " + style + " " + view.getClass().getSimpleName(), view);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first in child order, printing each TextView's text under one
     * label; other leaf views print nothing.
     */
    private static void printTexts(String name, View view) {
        if (view instanceof TextView) {
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(name, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
