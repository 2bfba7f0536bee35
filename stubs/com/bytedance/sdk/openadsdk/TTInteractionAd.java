/*
 * Plain stand-in for the TouTiao ad network SDK (an ad service that no registry reached here
 * serves): an interstitial; closing its dialog dismisses the ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.DialogInterface;

public class TTInteractionAd {
    private final String codeId;
    private AdInteractionListener listener;

    TTInteractionAd(String codeId) {
        this.codeId = codeId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        // Clicks never reach onAdClicked here, unlike the real SDK, which reports them.
        TTAdNative.show(activity, "Interstitial " + codeId, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
