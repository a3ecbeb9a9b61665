/*
 * Application entry that keeps a static handle to itself and to the current activity, and starts
 * Adjust and Umeng when the process starts.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    private static MyApplication instance;
    private Activity activity;

    public static MyApplication getInstance() {
        // This is null until onCreate has run.
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * AppActivity.onCreate sets this, so getActivity is null before the first activity is created.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the SDKs start, so code reached from their init can already call
        // getInstance.
        instance = this;
        // The app token and app key are placeholders for the ones made in each dashboard.
        Adjust.onCreate(new AdjustConfig(this, "YOURAPPTOKEN", AdjustConfig.ENVIRONMENT_SANDBOX));
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "default", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(this);
    }
}
