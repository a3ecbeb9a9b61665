/*
 * Robolectric tests of AdManager2's reward video, page opening, exit view and update check, on a
 * freshly built AppActivity. Each test installs a listener that writes reward outcomes to a
 * per-test list. Shown videos are read back from the last UPAds log line.
 */
package com.fennotor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.fennotor.FennoTorSdk;
import com.funfactory.jewelcrush.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.up.ads.UPRewardVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {
    private AppActivity activity;
    private final List<String> rewards = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // This is reset in every test so outcomes go to this instance's list.
        AdManager2.setRewardListener(new VideoAdListener() {
            @Override
            public void onVideoRewarded(String placementId) {
                rewards.add("rewarded " + placementId);
            }

            @Override
            public void onVideoFailed(String placementId) {
                rewards.add("failed " + placementId);
            }
        });
    }

    private static String lastShownVideo() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UPAds");
        // Returns the newest UPAds message and throws if that tag has no log yet.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void rewardVideoPlaysOnceAndRewardsTheListener() {
        // The video is ready without a load call because AppActivity loaded one at start.
        assertTrue(AdManager2.isRewardVideoReady());
        AdManager2.showRewardVideo(9);
        assertEquals("video shown jiabujili", lastShownVideo());
        assertEquals(Collections.singletonList("rewarded video"), rewards);

        assertFalse(AdManager2.isRewardVideoReady());
        // A shown video is consumed. Without a reload this second show produces no outcome, and
        // the list stays at size 1.
        AdManager2.showRewardVideo(9);
        assertEquals(1, rewards.size());

        AdManager2.loadRewardVideo();
        UPRewardVideoAd.getInstance(activity).withholdNextReward();
        AdManager2.showRewardVideo(9);
        // A withheld reward reaches onVideoFailed with the same placement id.
        assertEquals("failed video", rewards.get(1));
    }

    @Test
    public void showRewardVideoMapsTheTypeToItsScene() {
        // Types 0 to 7 map to doublejili, 8 to 13 to jiabujili, and 14 and above plus negatives to
        // zhuanpanjili, as the boundary pairs show.
        Object[][] cases = {{0, "doublejili"}, {7, "doublejili"}, {8, "jiabujili"}, {13, "jiabujili"},
                {14, "zhuanpanjili"}, {20, "zhuanpanjili"}, {-1, "zhuanpanjili"}};
        for (Object[] c : cases) {
            // A reload is needed for each case because every show consumes the video.
            AdManager2.loadRewardVideo();
            AdManager2.showRewardVideo((Integer) c[0]);
            assertEquals("video shown " + c[1], lastShownVideo());
        }
    }

    @Test
    public void openPagesStartAViewIntentAndAnEmptyUrlNothing() {
        AdManager2.openMarketPage();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.funfactory.jewelcrush", market.getDataString());
        AdManager2.openFarmHarvestPage();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.farmharvestpop&referrer=utm_source%3Dfarmharvest3",
                shadowOf(activity).getNextStartedActivity().getDataString());
        AdManager2.openUrl("https://example.com/a");
        assertEquals("https://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
        AdManager2.openUrl("");
        // An empty URL starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The only test that touches ExitDialog, whose view is made once per process. */
    @Test
    public void exitViewShowsTheFirstTimeSwallowsTouchesAndHides() {
        // Index 5 makes the exit view visible on its first use.
        FennoTorSdk.showNative(5);
        View cancel = activity.findViewById(R.id.exit_cancel_button);
        // The exit view is found as the cancel button's parent.
        View exitView = (View) cancel.getParent();
        assertEquals(View.VISIBLE, exitView.getVisibility());
        // The view consumes touches, so input does not fall through to the game underneath.
        assertTrue(exitView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));

        cancel.performClick();
        assertEquals(View.GONE, exitView.getVisibility());

        AdManager2.showExitView();
        assertEquals(View.VISIBLE, exitView.getVisibility());
        String developerPage = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
        activity.findViewById(R.id.more_game_button).performClick();
        assertEquals(developerPage, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.imagebtu).performClick();
        assertEquals(developerPage, shadowOf(activity).getNextStartedActivity().getDataString());
        // The exit button is only checked for a listener, not clicked.
        assertTrue(activity.findViewById(R.id.exit_yes_button).hasOnClickListeners());

        // hideNative with the same index 5 hides the exit view again.
        FennoTorSdk.hideNative(5);
        assertEquals(View.GONE, exitView.getVisibility());
    }

    @Test
    public void isUpDateComparesTheFetchedVersionWithTheInstalledOne() {
        RemoteConfigManager.remoteConfig = null;
        // With no config object the answer is false.
        assertFalse(FennoTorSdk.isUpDate());

        FirebaseRemoteConfig.publish(Collections.singletonMap("latest_version_code", 1L));
        RemoteConfigManager.fetchRemoteConfig();
        // Version 1 is not newer than the installed version code, so false. Version 2 is, so true.
        assertFalse(FennoTorSdk.isUpDate());

        FirebaseRemoteConfig.publish(Collections.singletonMap("latest_version_code", 2L));
        RemoteConfigManager.fetchRemoteConfig();
        assertTrue(FennoTorSdk.isUpDate());

        FirebaseRemoteConfig.publish(null);
        RemoteConfigManager.fetchRemoteConfig();
        // Publishing null leaves the earlier answer in place.
        assertTrue(FennoTorSdk.isUpDate());
    }
}
