// Stand-in for the UPAds reward video load callback.
package com.up.ads.wrapper.video;

public interface UPRewardVideoLoadCallback {
    void onLoadSuccessed();

    void onLoadFailed();
}
