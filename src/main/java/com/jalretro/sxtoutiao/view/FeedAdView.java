/*
 * Base for feed ad views: a subclass supplies contentView and query, and setFeedAd stores the ad
 * and calls bindViews to look up the title, description, source and action views. bindData fills
 * those views from the ad. registerClickViews hands the whole view to the SDK so it can track
 * display and clicks.
 */
package com.jalretro.sxtoutiao.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxtoutiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流模板的父类
 */
public class FeedAdView extends FrameLayout {
    /**
     * Set by setFeedAd; bindData and registerClickViews read it, so neither may run before an ad
     * is set.
     */
    protected TTFeedAd feedAd;
    protected AQuery query;   //传递给子类使用

    protected View contentView;
    protected TextView titleView;
    protected TextView descView;
    protected TextView sourceView;
    protected Button actionButton;

    public FeedAdView(Context context) {
        super(context);
    }

    /**
     * Call after setFeedAd has bound the views: the whole view is the click area and the action
     * button is the creative view, so actionButton must already be looked up.
     */
    public void registerClickViews() {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(actionButton);
        feedAd.registerViewForInteraction(this, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.i("SXTouTiao", "FeedAds is registerViewForInteraction");
            }
        });
    }

    public void setFeedAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
        bindViews();
    }

    /**
     * Needs bindViews to have run and query to cover contentView. A null source falls back to a
     * fixed label, and the icon is loaded through query with default options only when the SDK
     * reports it valid.
     */
    protected void bindData() {
        titleView.setText(feedAd.getTitle());
        descView.setText(feedAd.getDescription());
        String sourceContent;
        if (feedAd.getSource() == null) {
            sourceContent = "\u5e7f\u544a\u6765\u6e90";
        } else {
            sourceContent = feedAd.getSource();
        }
        sourceView.setText(sourceContent);
        TTImage icon = feedAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageOptions options = new ImageOptions();

            query.id(R.id.iv_listitem_icon).image(icon.getImageUrl(), options);
        }
        // 5: dial, 4: download, 2/3: browser / landing page
        switch (feedAd.getInteractionType()) {
            case 5:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("\u7acb\u5373\u62e8\u6253");
                break;
            case 4:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("\u5f00\u59cb\u4e0b\u8f7d");
                break;
            case 2:
            case 3:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("\u67e5\u770b\u8be6\u60c5");
                break;
            default:
                actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only looks up views inside contentView, which this class never assigns, so a subclass has to
     * set it before setFeedAd; bindData is not called here.
     */
    protected void bindViews() {
        titleView = contentView.findViewById(R.id.tv_feed_title);
        descView = contentView.findViewById(R.id.tv_listitem_ad_desc);
        sourceView = contentView.findViewById(R.id.tv_listitem_ad_source);
        actionButton = contentView.findViewById(R.id.btn_listitem_creative);
    }
}
