/*
 * Native ad view that inflates the banner layout into itself and fills it as soon as an ad is set.
 */
package com.jalretro.sxtoutiao.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.androidquery.AQuery;
import com.jalretro.sxtoutiao.R;

public class BannerAdView extends NativeAdView {

    public BannerAdView(Context context) {
        super(context);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.tt_native_banner,this);
        query = new AQuery(contentView);
    }

    /**
     * Runs after the base lookups, so bindData finds its views ready.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        bindData();
    }

}
