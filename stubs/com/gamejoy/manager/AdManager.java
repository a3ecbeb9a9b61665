// Stand-in for the gamejoy ad manager: it logs each ad request.
package com.gamejoy.manager;

import android.util.Log;

public class AdManager {
    public static void showMobFullAd() {
        Log.i("gamejoy", "showMobFullAd");
    }

    public static void showVideo() {
        Log.i("gamejoy", "showVideo");
    }
}
