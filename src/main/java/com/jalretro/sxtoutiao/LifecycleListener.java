package com.jalretro.sxtoutiao;

/**
 * Activity lifecycle events that TouTiaoAdManager passes on to its listeners.
 */
public interface LifecycleListener {
    /**
     * PlacementTest expects the listener added last to hear each event first.
     */
    void onResume();

    void onPause();
}
