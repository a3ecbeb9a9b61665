package com.fennotor.ads;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public class RemoteConfigManager {
    private static Activity activity;
    static int fetchState;
    public static JSONObject remoteConfigJson;

    static FirebaseRemoteConfig remoteConfig;

    public static void setActivity(Activity act) {activity = act;}

    /**
     * Always false, so remote config is treated as disabled.
     */
    public static boolean isRemoteEnabled() {
        return false;
    }

    /**
     * Does nothing; remoteConfig is assigned only by RemoteConfigManager$1 after a successful
     * fetch.
     */
    public static void fetchRemoteConfig()
    {
    }
}
