/*
 * Checks which view class the factory returns for each style and what the native and feed views
 * show for a loaded ad. Ads come from Host.loadedAd, and Host.override fakes getInteractionType or
 * getSource to reach cases the loaded ad never has, since it always gives interaction type 4 and a
 * non-null source.
 */
package com.jalretro.sxtoutiao.view;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jalretro.sxtoutiao.Host;
import com.jalretro.sxtoutiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest extends Host {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the view holds no such id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void factoryGivesNativeAndFeedViewsByStyle() {
        // Expected class prefix per native style: 0 to 3 and 7 give RectAdView, 4 to 6
        // BannerAdView, and 8, one past the table, gives null.
        String[] nativeViews = {"Rect", "Rect", "Rect", "Rect", "Banner", "Banner", "Banner", "Rect"};
        for (int style = 0; style < nativeViews.length; style++) {
            assertEquals(nativeViews[style] + "AdView", AdViewFactory.createNativeView(style, activity).getClass().getSimpleName());
        }
        assertNull(AdViewFactory.createNativeView(8, activity));
        // Feed views exist only for styles 2 to 5; both neighbouring styles give null.
        for (int style = 2; style <= 5; style++) {
            assertEquals("FeedStyle" + style + "View", AdViewFactory.createFeedView(style, activity).getClass().getSimpleName());
        }
        assertNull(AdViewFactory.createFeedView(1, activity));
        assertNull(AdViewFactory.createFeedView(6, activity));
    }

    @Test
    public void nativeViewsBindTextsAndButtonByInteractionType() {
        TTFeedAd ad = loadedAd("906");
        NativeAdView rect = AdViewFactory.createNativeView(0, activity);
        rect.setNativeAd(ad);
        assertEquals(ad.getTitle(), text(rect, R.id.tv_native_title));
        assertEquals(ad.getDescription(), text(rect, R.id.tv_native_desc));

        // Each interaction type paired with its expected button label; types 2 and 3 share one
        // label.
        int[] types = {5, 4, 2, 3};
        String[] labels = {"\u7acb\u5373\u62e8\u6253", "\u5f00\u59cb\u4e0b\u8f7d", "\u67e5\u770b\u8be6\u60c5", "\u67e5\u770b\u8be6\u60c5"};
        for (int i = 0; i < types.length; i++) {
            // A fresh banner per type, so no label carries over from the previous binding.
            NativeAdView banner = AdViewFactory.createNativeView(4, activity);
            banner.setNativeAd(override(ad, "getInteractionType", types[i]));
            assertEquals(ad.getDescription(), text(banner, R.id.tv_native_desc));
            assertEquals(labels[i], text(banner, R.id.bv_native_creative));
        }
        // Rebinding the same rect view with type 1 hides its button, so a view can take another
        // ad.
        rect.setNativeAd(override(ad, "getInteractionType", 1));
        assertEquals(View.GONE, rect.findViewById(R.id.bv_native_creative).getVisibility());
    }

    @Test
    public void feedViewsBindTextsAndLabelAMissingSource() {
        TTFeedAd ad = loadedAd("907");
        FeedAdView view = AdViewFactory.createFeedView(3, activity);
        view.setFeedAd(ad);
        assertEquals(ad.getTitle(), text(view, R.id.tv_feed_title));
        assertEquals(ad.getDescription(), text(view, R.id.tv_listitem_ad_desc));
        assertEquals(ad.getSource(), text(view, R.id.tv_listitem_ad_source));

        // A null source shows a fixed placeholder label instead of empty text.
        view.setFeedAd(override(ad, "getSource", null));
        assertEquals("\u5e7f\u544a\u6765\u6e90", text(view, R.id.tv_listitem_ad_source));
    }
}
