/*
 * The cocos2d-x game activity, which starts the ad, analytics and remote-config layers once its
 * view exists.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.fennotor.FennoTorSdk;
import com.fennotor.ads.AdManager2;
import com.fennotor.ads.RemoteConfigManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first. AppActivityTest finds the game's GL surface view as the first
        // content child after start.
        super.onCreate(savedInstanceState);
        new FennoTorSdk(this);
        MyApplication.getInstance().setActivity(this);
        RemoteConfigManager.setActivity(this);
        RemoteConfigManager.fetchRemoteConfig();
        AdManager2.initAds(this);
        // No interstitial is ready after start. FennoTorSdkTest needs loadInters before hasInters
        // turns true, while the reward video is ready straight away.
        AdManager2.createInterstitial();
        AdManager2.loadRewardVideo();
    }
}
