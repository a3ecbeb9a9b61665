package com.fennotor.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class RemoteConfigManager$1 implements OnCompleteListener<Boolean> {
    final FirebaseRemoteConfig config;

    RemoteConfigManager$1(FirebaseRemoteConfig config) {this.config = config;}

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only a successful fetch publishes the config. On failure remoteConfig keeps its previous
        // value, which is null if no fetch has succeeded.
        if (task.isSuccessful()) {
            DebugLog.log("Fetch Succeeded");
            RemoteConfigManager.remoteConfig = config;
        } else {
            DebugLog.log("Fetch Failed");
        }
    }
}
