/*
 * Feed ad view that inflates the tt_feed_style2 layout into itself, keeps an AQuery over it, and
 * fills in ad data after the inherited binding.
 */
package com.jalretro.sxtoutiao.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.androidquery.AQuery;
import com.jalretro.sxtoutiao.R;

public class FeedStyle2View extends FeedAdView {

    public FeedStyle2View(Context context) {
        super(context);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.tt_feed_style2,this);
        query = new AQuery(contentView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        bindData();
    }

}
