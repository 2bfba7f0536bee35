/*
 * Shows a native ad as a dialog with an image, a close icon and a dislike link. The caller sets
 * the dialog's content first, then calls init to find the views and wire the close icon, then
 * setNativeAd to hook up the dislike flow and load the image, and finally registerClickViews so
 * the SDK tracks the image as the clickable area.
 */
package com.jalretro.sxtoutiao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalretro.sxtoutiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告的实现
 */
public class NativeInterstitialDialog extends Dialog {
    private TTNativeAd nativeAd;
    private Activity activity;
    private ViewGroup rootView;
    private ImageView imageView;
    private ImageView closeIcon;
    private TextView dislikeText;
    private AQuery query;

    public NativeInterstitialDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setCloseClickListener() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupDislike() {
        // The SDK may return null here; the dislike text still gets a listener, but then a tap on
        // it does nothing.
        final TTAdDislike dislikeDialog = nativeAd.getDislikeDialog(activity);
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    NativeInterstitialDialog.this.dismiss();
                }

                @Override
                public void onCancel() {
                    //do nothing
                }
            });
        }
        dislikeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog();
                }
            }
        });
    }

    /**
     * Loads only the first valid image into imageView through query; a null or empty list leaves
     * it untouched.
     */
    private void loadImage() {
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                query.id(imageView).image(image.getImageUrl());
            }
        }
    }

    /**
     * Requires init and setNativeAd first, since it uses rootView, imageView and nativeAd.
     */
    public void registerClickViews() {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(imageView);   //仅需要传入可点击区域即可
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(imageView);
        nativeAd.registerViewForInteraction(rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.i("SXTouTiao", "NativeInterstitialView is registerViewForInteraction");
            }
        });
    }

    /**
     * A Dialog's findViewById searches its content view, so setContentView must come before this,
     * or every lookup returns null. This must also run before setNativeAd, which uses activity,
     * dislikeText, query and imageView.
     */
    public void init(Activity activity,int width,int height) {
        this.activity = activity;
        rootView = findViewById(R.id.native_insert_ad_root);
        imageView = findViewById(R.id.native_insert_ad_img);
        closeIcon = findViewById(R.id.native_insert_close_icon_img);
        dislikeText = findViewById(R.id.native_insert_dislike_text);
        query = new AQuery(rootView);
        setCloseClickListener();
        // The image may grow no wider than width and is kept at least a third of width in both
        // directions; with width 900 the minimum is 300 by 300.
        imageView.setMaxWidth(width);
        imageView.setMinimumWidth(width/3);
        imageView.setMinimumHeight(width/3);

    }

    public void setNativeAd(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setupDislike();
        loadImage();
    }
}
