package com.fennotor.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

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
     * True when the fetched config holds a latest version code above the installed versionCode;
     * false while no fetch has succeeded.
     */
    public static boolean isUpdateAvailable() {
        if (remoteConfig == null) {
            return false;
        }
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            return remoteConfig.getLong("latest_version_code") > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * remoteConfig is assigned by RemoteConfigManager$1 after a successful fetch.
     */
    public static void fetchRemoteConfig()
    {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.fetchAndActivate().addOnCompleteListener(new RemoteConfigManager$1(config));
    }
}
