/*
 * Drives each ad placement through the host calls and checks the exact callback strings that
 * Host's listener records in events. TTAdNative answers on the main looper and rejects any code id
 * that is not all digits, so each test drains the looper after loading and picks a digit or
 * non-digit id to choose success or failure. Closing an ad means dismissing the latest dialog or
 * clicking the native interstitial's close or dislike control.
 */
package com.jalretro.sxtoutiao;

import android.app.AlertDialog;
import android.app.Dialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxpluginsdk.SXInterfaceADS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlacementTest extends Host {

    /**
     * Returns the same placement so a check can be chained; after idle the load callback has run,
     * so AdsIsReady and events already reflect success or failure.
     */
    private static <T extends SXInterfaceADS> T load(T ad, String placementId, String codeId) {
        ad.Init(placementId, codeId);
        ad.Create();
        ad.LoadAds();
        idle();
        return ad;
    }

    /**
     * Ads are shown in a Dialog whose dismissal counts as closing the ad; idle then runs anything
     * the close posted.
     */
    private static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void managerStartsSdkOnceAndPassesLifecycleLastAddedFirst() {
        TouTiaoAdManager manager = TouTiaoAdManager.getInstance();
        assertSame(manager, TouTiaoAdManager.getInstance());
        assertEquals(Integer.valueOf(40), manager.GetSDKID());
        // A successful load before any listener is added puts "loaded" first in events.
        manager.createAdNative().loadInteractionAd(new AdSlot.Builder().setCodeId("900").build(), new TTAdNative.InteractionAdListener() {
            public void onInteractionAdLoad(TTInteractionAd ad) { events.add("loaded"); }
            public void onError(int code, String message) { }
        });
        idle();
        // first is added before second; the expected order shows each event reaching the
        // last-added listener first.
        for (final String name : new String[]{"first", "second"}) {
            manager.addLifecycleListener(new LifecycleListener() {
                public void onResume() { events.add(name + " resume"); }
                public void onPause() { events.add(name + " pause"); }
            });
        }
        manager.onPause();
        manager.onResume();
        assertEquals(Arrays.asList("loaded", "second pause", "first pause", "second resume", "first resume"), events);
    }

    @Test
    public void fullScreenVideoLoadsOpensAndCloses() {
        FullScreenVideo ad = load(new FullScreenVideo(), "fs", "901");
        assertTrue(ad.AdsIsReady());
        ad.ShowAds();
        closeAd();
        // A second ShowAds after the close adds no event and the ad is no longer ready, so one
        // load allows one show.
        ad.ShowAds();
        idle();
        assertFalse(ad.AdsIsReady());
        assertEquals(Arrays.asList("loaded fs", "opened fs", "closed fs"), events);
    }

    @Test
    public void fullScreenVideoTurnsAwayAnEmptyCodeIdAndReportsAFailedLoad() {
        // An empty code id stops Create, leaving the placement uncreated with nothing reported; a
        // non-digit id such as x1 passes Create and then fails inside TTAdNative with code 400.
        assertFalse(load(new FullScreenVideo(), "fs", "").IsCreated());
        assertEquals(Collections.emptyList(), events);

        assertFalse(load(new FullScreenVideo(), "fs", "x1").AdsIsReady());
        // The failure text joins code and message, with two spaces before "message:".
        assertEquals(Collections.singletonList("failed fs code: 400  message: invalid code id x1"), events);
    }

    @Test
    public void interstitialShowsOncePerLoadDropsReadyOnReloadAndDestoryUncreates() {
        Interstitial ad = load(new Interstitial(), "in", "902");
        // A second LoadAds on a ready ad clears ready until its answer arrives, and both answers
        // report loaded, giving two "loaded in" lines.
        ad.LoadAds();
        assertFalse(ad.AdsIsReady());
        idle();
        ad.ShowAds();
        closeAd();
        // After the close a further ShowAds opens no dialog, so the latest dialog is still the one
        // just shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        ad.ShowAds();
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("loaded in", "loaded in", "opened in", "closed in"), events);

        ad.Destory();
        // IsCreated is checked only after the looper has drained.
        idle();
        assertFalse(ad.IsCreated());
    }

    @Test
    public void nativeInterstitialShowsItsDialogAndClosesByIconOrDislike() {
        NativeInterstitial ad = load(new NativeInterstitial(), "ni", "903");
        assertTrue(ad.AdsIsReady());
        ad.ShowAds();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad image has a click listener once shown, set through registerViewForInteraction.
        assertTrue(dialog.findViewById(R.id.native_insert_ad_img).hasOnClickListeners());
        // Closing by the icon reports closed with no opened event before it.
        dialog.findViewById(R.id.native_insert_close_icon_img).performClick();
        idle();

        // The reload and second show reuse the first dialog: its views are found again through the
        // same object and its isShowing is checked at the end.
        ad.LoadAds();
        idle();
        ad.ShowAds();
        dialog.findViewById(R.id.native_insert_dislike_text).performClick();
        // The dislike text opens TTAdDislike's AlertDialog; picking item 0 goes through onSelected
        // and closes the ad.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("loaded ni", "closed ni", "loaded ni", "closed ni"), events);
    }

    @Test
    public void nativeInterstitialRefusesAnAdWithoutAValidFirstImage() {
        NativeInterstitial ad = new NativeInterstitial();
        // Init only, with no Create or LoadAds: results are fed straight into onNativeAdLoad.
        ad.Init("ni", "904");
        // A loaded ad to wrap, so each case changes only its image list.
        TTFeedAd loaded = loadedAd("904");
        // An empty list, a null image list and a first image sized 0 x 0, which TTImage.isValid
        // rejects, each report their own failure and leave the ad not ready.
        ad.onNativeAdLoad(new ArrayList<TTNativeAd>());
        ad.onNativeAdLoad(Collections.<TTNativeAd>singletonList(override(loaded, "getImageList", null)));
        List<TTImage> invalid = Collections.singletonList(new TTImage(0, 0, "http://localhost/ad.png"));
        ad.onNativeAdLoad(Collections.<TTNativeAd>singletonList(override(loaded, "getImageList", invalid)));
        assertFalse(ad.AdsIsReady());
        assertEquals(Arrays.asList("failed ni TTNativeAd List is Null", "failed ni TTNativeAd ImageList is Error",
                "failed ni TTNativeAd TTImage is Error"), events);
    }

    @Test
    public void rewardedVideoIsReadyWhenCachedAndClosesOnResumeAfterPause() {
        RewardBasedVideo ad = new RewardBasedVideo();
        ad.Init("rv", "905");
        ad.Create();
        ad.LoadAds();
        assertFalse(ad.AdsIsReady());
        idle();
        // Ready only once the posted load, with its cached callback, has run.
        assertTrue(ad.AdsIsReady());
        // Showing reports started rather than opened.
        ad.ShowAds();
        // The expected events show the reward and close reported only once, although resume is
        // called twice after the dialog is dismissed.
        ad.GetSDKInterface().onResume();
        ad.GetSDKInterface().onPause();
        closeAd();
        ad.GetSDKInterface().onResume();
        ad.GetSDKInterface().onResume();
        assertEquals(Arrays.asList("loaded rv", "started rv", "rewarded rv complete 0", "closed rv"), events);
    }
}
