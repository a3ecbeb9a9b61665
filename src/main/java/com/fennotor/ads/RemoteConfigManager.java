/*
 * Fetches Firebase Remote Config and compares a version code published there with the installed
 * one. setActivity must run before isUpdateAvailable, which reads the package info through that
 * activity. fetchRemoteConfig starts an asynchronous fetch, and remoteConfig stays null until the
 * listener sees a successful result, so update checks return false until then.
 */
package com.fennotor.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public class RemoteConfigManager {
    private static Activity activity;
    static int fetchState;
    public static JSONObject remoteConfigJson;

    static FirebaseRemoteConfig remoteConfig;

    public static void setActivity(Activity act) {activity = act;}

    /**
     * Reports remote config as disabled whatever the fetch state.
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
            // For example, a fetched latest_version_code of 42 against an installed 40 gives true,
            // while 40 against 40 gives false.
            return remoteConfig.getLong("latest_version_code") > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * remoteConfig is assigned by FetchCompleteListener after a successful fetch.
     */
    public static void fetchRemoteConfig()
    {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.fetchAndActivate().addOnCompleteListener(new FetchCompleteListener(config));
    }

    static final class FetchCompleteListener implements OnCompleteListener<Boolean> {
        final FirebaseRemoteConfig config;

        FetchCompleteListener(FirebaseRemoteConfig config) {this.config = config;}

        @Override
        public void onComplete(Task<Boolean> task) {
            // A successful fetchAndActivate can yield false when the values were already active,
            // and the config is still kept. A failed fetch leaves any earlier config in place.
            if (task.isSuccessful()) {
                DebugLog.log("Fetch Succeeded");
                RemoteConfigManager.remoteConfig = config;
            } else {
                DebugLog.log("Fetch Failed");
            }
        }
    }
}
