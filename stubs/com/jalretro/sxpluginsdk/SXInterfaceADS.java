/*
 * Stand-in for the SX plug-in host (served nowhere): what the host calls on an ad placement.
 */
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

public interface SXInterfaceADS {
    void Init(String placementId, String codeId);

    void SetOtherParam(JSONObject params);

    void Create();

    boolean IsCreated();

    void LoadAds();

    boolean AdsIsReady();

    void ShowAds();

    void HideAds();

    void Destory();

    void ForceUpdatePosition(int width, int height);

    void SetBannerPos(int pos);

    void SetBannerPos(int x, int y);

    void SetBannerSize(int size);

    void SetBannerSize(int width, int height);

    SXInterfaceSDK GetSDKInterface();
}
