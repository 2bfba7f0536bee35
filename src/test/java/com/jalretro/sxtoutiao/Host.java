/*
 * Base for Robolectric tests that act as the SX host. Before each test it builds a started
 * activity and passes SXPluginSDK.Init a listener that turns each callback into one string in
 * events, so tests can assert the exact order of callbacks. TTAdNative answers loads through a
 * main-looper post, so idle must run after any load before a result can be seen. loadedAd uses
 * idle to fetch an ad through the plug-in's own manager, and override wraps such an ad in a
 * dynamic proxy that fakes one method's answer.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the SX host for a test: hands the plug-in an activity and a listener that records what
 * it hears.
 */
public abstract class Host {
    protected Activity activity;
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list;
     * onAdRewarded("rv", "complete", 0), for example, appends "rewarded rv complete 0".
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void handInActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SXPluginSDK.Init(activity, new SXADSListener() {
            public void onAdLoaded(String p) { events.add("loaded " + p); }
            public void onAdFailedToLoad(String p, String e) { events.add("failed " + p + " " + e); }
            public void onAdOpened(String p) { events.add("opened " + p); }
            public void onAdStarted(String p) { events.add("started " + p); }
            public void onAdClosed(String p) { events.add("closed " + p); }
            public void onAdRewarded(String p, String r, int a) { events.add("rewarded " + p + " " + r + " " + a); }
        });
    }

    /**
     * Runs every task already queued on the main looper; without it no load callback from
     * TTAdNative arrives.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A native ad that the SDK stand-in loaded for the plug-in's own ad loader. */
    protected static TTFeedAd loadedAd(String codeId) {
        final List<TTNativeAd> ads = new ArrayList<>();
        TouTiaoAdManager.getInstance().createAdNative().loadNativeAd(new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(600, 900).build(), new TTAdNative.NativeAdListener() {
            public void onNativeAdLoad(List<TTNativeAd> list) { ads.addAll(list); }
            public void onError(int code, String message) { }
        });
        idle();
        // Throws IndexOutOfBoundsException when the load failed, such as for a code id with a
        // letter, because onError leaves the list empty; the cast holds because TTAdNative's
        // native ad class implements TTFeedAd.
        return (TTFeedAd) ads.get(0);
    }

    /** The ad, but with method giving value, for an ad that the stand-in would not make. */
    protected static TTFeedAd override(final TTFeedAd ad, final String method, final Object value) {
        // Matches by method name only, so every overload of that name returns value; for a
        // primitive return type value must be a box of that type, and null there makes the proxy
        // call throw NullPointerException.
        return (TTFeedAd) Proxy.newProxyInstance(TTFeedAd.class.getClassLoader(), new Class<?>[]{TTFeedAd.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
                return m.getName().equals(method) ? value : m.invoke(ad, args);
            }
        });
    }
}
