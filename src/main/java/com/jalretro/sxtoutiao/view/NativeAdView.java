/*
 * Base for the banner and rectangle ad views: a subclass inflates contentView and creates query,
 * and setNativeAd stores the ad and calls bindViews. BannerAdView and RectAdView override
 * bindViews to call bindData, which fills the description, image and action button.
 * registerClickViews registers the view with the SDK for show and click tracking.
 */
package com.jalretro.sxtoutiao.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxtoutiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流模板的父类
 */
public class NativeAdView extends FrameLayout {
    protected TTNativeAd nativeAd;
    protected AQuery query;   //传递给子类使用

    protected View contentView;
    protected TextView descView;
    protected ImageView imageView;
    protected Button actionButton;

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Call after setNativeAd; the whole view is the click area and the action button is the
     * creative view, so both nativeAd and actionButton must already be set.
     */
    public void registerClickViews() {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(actionButton);
        nativeAd.registerViewForInteraction(this, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.i("SXTouTiao", "Banner is registerViewForInteraction");
            }
        });
    }

    public void setNativeAd(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        bindViews();
    }

    /**
     * Only the first image in the list is shown; a null or empty list, or an image the SDK marks
     * invalid, leaves the image view as it was.
     */
    protected void bindData() {
        descView.setText(nativeAd.getDescription());

        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                query.id(imageView).image(image.getImageUrl());
            }
        }

        // 5: dial, 4: download, 2/3: browser / landing page
        switch (nativeAd.getInteractionType()) {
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
     * Base lookups only; subclasses add their own views and decide when to bind data.
     */
    protected void bindViews() {
        imageView = contentView.findViewById(R.id.iv_native_image);
        descView = contentView.findViewById(R.id.tv_native_desc);
        actionButton = contentView.findViewById(R.id.bv_native_creative);
    }
}
