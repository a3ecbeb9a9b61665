/*
 * Checks what one AppActivity start leaves behind: the GL view in place, FennoTorSdk bound to the
 * activity, the ads layer given the device id, and both SDKs started.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.ViewGroup;

import com.fennotor.FennoTorSdk;
import com.fennotor.GameShadows;
import com.fennotor.ads.AdManager2;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startShowsTheGameAndSetsTheAdsUp() {
        // ANDROID_ID is set before the start so the ads layer logs it as the customer id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertSame(activity, FennoTorSdk._instance.mActivity);
        assertTrue(ShadowLog.getLogsForTag("UPAds").stream().anyMatch(l -> l.msg.equals("customer id a1b2c3")));
        // Start makes no interstitial ready but does load a reward video.
        assertFalse(FennoTorSdk.hasInters(0));
        assertTrue(AdManager2.isRewardVideoReady());
        // The shadow records the config's environment, proving the sandbox setting reached Adjust.
        assertTrue(GameShadows.sdkCalls.contains("Adjust.onCreate(sandbox)"));
        assertTrue(UMConfigure.getInitStatus());
    }
}
