/*
 * Stand-in for the SX plug-in host (served nowhere): what the host calls on a plug-in's SDK,
 * among it its activity's lifecycle.
 */
package com.jalretro.sxpluginsdk;

import android.content.Intent;

public interface SXInterfaceSDK {
    Integer GetSDKID();

    boolean IsPermission();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
