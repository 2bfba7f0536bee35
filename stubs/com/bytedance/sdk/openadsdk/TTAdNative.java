/*
 * Plain stand-in for the TouTiao ad network SDK (an ad service that no registry reached here
 * serves): loads ads. A load answers later on the main thread, with an ad
 * made from the AdSlot or, for a code id that is not all digits, with onError.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        // Answers come from a task posted to the main looper with no network request, so a test
        // must drain the looper to see them; the SDK fetches its ads from its service.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accepts(adSlot, listener)) {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot.codeId));
                    listener.onFullScreenVideoCached();
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accepts(adSlot, listener)) {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.codeId));
                    listener.onRewardVideoCached();
                }
            }
        });
    }

    public void loadInteractionAd(final AdSlot adSlot, final InteractionAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accepts(adSlot, listener)) {
                    listener.onInteractionAdLoad(new TTInteractionAd(adSlot.codeId));
                }
            }
        });
    }

    public void loadNativeAd(final AdSlot adSlot, final NativeAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accepts(adSlot, listener)) {
                    listener.onNativeAdLoad(Collections.<TTNativeAd>singletonList(new FeedAd(adSlot)));
                }
            }
        });
    }

    private static boolean accepts(AdSlot adSlot, ErrorListener listener) {
        if (adSlot.codeId.matches("[0-9]+")) {
            return true;
        }
        listener.onError(400, "invalid code id " + adSlot.codeId);
        return false;
    }

    /**
     * Opens the ad in a dialog on the activity; dismissing the dialog is the user closing the ad.
     */
    static void show(Activity activity, String text, DialogInterface.OnDismissListener onClose) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        // Ads appear as a plain Dialog here; the SDK opens its own full-screen screens for video
        // ads.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(textView);
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    /**
     * The native ad, also a feed ad: its texts come from the code id, its image from the slot's
     * accepted size, and its URLs name no outside host.
     */
    private static class FeedAd implements TTFeedAd {
        private final String codeId;
        private final TTImage image;

        FeedAd(AdSlot adSlot) {
            codeId = adSlot.codeId;
            image = new TTImage(adSlot.width, adSlot.height, "http://localhost/ad/" + codeId + ".png");
        }

        @Override
        public String getTitle() {
            return "Ad " + codeId;
        }

        @Override
        public String getDescription() {
            return "Description of ad " + codeId;
        }

        @Override
        public String getSource() {
            return "Source of ad " + codeId;
        }

        @Override
        public TTImage getIcon() {
            return new TTImage(96, 96, "http://localhost/ad/" + codeId + "-icon.png");
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.singletonList(image);
        }

        @Override
        public int getInteractionType() {
            // Always 4 here, whatever the ad; tests proxy this method to reach other types.
            return 4;
        }

        @Override
        public TTAdDislike getDislikeDialog(Activity activity) {
            return new TTAdDislike(activity);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, FeedAd.this);
                    }
                });
            }
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdCreativeClick(v, FeedAd.this);
                    }
                });
            }
            listener.onAdShow(this);
        }
    }
}
