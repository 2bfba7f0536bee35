/*
 * Native ad view that inflates the rectangle layout, which adds a title to the base views.
 */
package com.jalretro.sxtoutiao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.jalretro.sxtoutiao.R;

public class RectAdView extends NativeAdView {
    private TextView titleView;

    public RectAdView(Context context) {
        super(context);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.tt_native_rect,this);
        query = new AQuery(contentView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // The title is looked up before bindData and filled from the ad afterwards, because
        // bindData never touches it.
        titleView = contentView.findViewById(R.id.tv_native_title);
        bindData();
        titleView.setText(nativeAd.getTitle());
    }
}
