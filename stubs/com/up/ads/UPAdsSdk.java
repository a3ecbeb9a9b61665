// Stand-in for the UPAds ad SDK's entry point: it logs what the game sets up.
package com.up.ads;

import android.content.Context;
import android.util.Log;

public class UPAdsSdk {
    public enum UPAdsGlobalZone { UPAdsGlobalZoneForeign }

    public static void setCustomerId(String customerId) {
        Log.i("UPAds", "customer id " + customerId);
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
        Log.i("UPAds", "init " + zone);
    }
}
