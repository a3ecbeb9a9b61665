// Stand-in for the UPAds interstitial: a load makes it ready, show plays a ready ad once.
package com.up.ads;

import android.content.Context;
import android.util.Log;

import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public class UPInterstitialAd {
    private final String placement;
    private boolean ready;

    public UPInterstitialAd(Context context, String placement) {
        this.placement = placement;
    }

    public void load(UPInterstitialLoadCallback callback) {
        ready = true;
        callback.onLoadSuccessed(placement);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            Log.i("UPAds", "interstitial shown " + placement);
        }
    }
}
