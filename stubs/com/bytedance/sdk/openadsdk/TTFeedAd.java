/*
 * Plain stand-in for the TouTiao ad network SDK (an ad service that no registry reached here
 * serves): a feed ad, which is a native ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
