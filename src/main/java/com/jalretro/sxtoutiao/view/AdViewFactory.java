/*
 * Maps an integer style code to the matching ad view, built with the given activity; each method
 * returns null for any code it does not list, so callers must check the result.
 */
package com.jalretro.sxtoutiao.view;

import android.app.Activity;

/**
 * 广告View的创建工类
 */
public class AdViewFactory {
    /**
     * Codes 2 to 5 each get their own view; any other code, for example 0 or 6, yields null.
     */
    public static FeedAdView createFeedView(int style,Activity activity){
        FeedAdView view = null;
        switch (style){
            case 2:
                view = new FeedStyle2View(activity);
                break;
            case 3:
                view = new FeedStyle3View(activity);
                break;
            case 4:
                view = new FeedStyle4View(activity);
                break;
            case 5:
                view = new FeedStyle5View(activity);
                break;
        }
        return view;
    }

    public static NativeAdView createNativeView(int style,Activity activity){
        NativeAdView view = null;
        // Several codes share a layout: 0 to 3 and 7 give the rectangle view, and 4 to 6 give the
        // banner view; only negative codes or codes above 7 return null.
        switch (style){
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
                view = new RectAdView(activity);
                break;
            case 5:
            case 4:
            case 6:
                view = new BannerAdView(activity);
                break;
        }
        return view;
    }

}
