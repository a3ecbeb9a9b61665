// Stand-in for the UPAds reward video: a load makes it ready, show plays a ready video once and
// rewards it, unless a test has asked for the next reward to be withheld.
package com.up.ads;

import android.content.Context;
import android.util.Log;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPRewardVideoAd {
    private static UPRewardVideoAd instance;
    private UPRewardVideoAdListener listener;
    private boolean ready;
    private boolean withholdNextReward;

    public static UPRewardVideoAd getInstance(Context context) {
        if (instance == null) {
            instance = new UPRewardVideoAd();
        }
        return instance;
    }

    public void load(UPRewardVideoLoadCallback callback) {
        ready = true;
        callback.onLoadSuccessed();
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Called by tests only: the next video is watched without earning its reward. */
    public void withholdNextReward() {
        withholdNextReward = true;
    }

    public void show(String scene) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("UPAds", "video shown " + scene);
        listener.onVideoAdDisplayed();
        if (withholdNextReward) {
            withholdNextReward = false;
            listener.onVideoAdDontReward(scene);
        } else {
            listener.onVideoAdReward();
        }
        listener.onVideoAdClosed();
    }
}
