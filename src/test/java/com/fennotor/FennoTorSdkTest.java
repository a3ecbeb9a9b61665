/*
 * Robolectric tests that call FennoTorSdk's static entry points the way the game's C++ side does.
 * They check the outcome through GameShadows' recorded lists, log lines per tag, started intents
 * and a private static field. Each test builds a fresh AppActivity after clearing both lists. A
 * static block installs an https handler, so getDate reaches a fake date server whose reachability
 * the test controls through serverUp.
 */
package com.fennotor;

import static com.fennotor.GameShadows.callbacks;
import static com.fennotor.GameShadows.sdkCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.android.vending.billing.a_2;
import com.fennotor.ads.FirebaseDataStore;
import com.up.ads.UPRewardVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FennoTorSdkTest {
    private AppActivity activity;

    @Before
    public void start() {
        // Both lists are static and shared by every test. Clearing them first lets the exact-list
        // assertions see only calls made after this point.
        callbacks.clear();
        sdkCalls.clear();
        // setup() runs the activity through resume, so its start sequence, including the
        // reward-video load, has run before each test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * This matches the whole message exactly, not a substring.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
    }

    private String nextStartedUrl() {
        // This pops the next started intent and returns its data URI. It throws
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void showIntersShowsTheLoadedInterstitialOnce() {
        FennoTorSdk.showInters(0);
        // Before loadInters nothing is shown, so no "interstitial shown" line appears.
        assertFalse(logged("UPAds", "interstitial shown victory"));

        FennoTorSdk.loadInters(0);
        FennoTorSdk.showInters(0);

        assertTrue(logged("UPAds", "interstitial shown victory"));
        assertTrue(logged("gamejoy", "showMobFullAd"));
        // Showing consumes the interstitial; another show needs another loadInters.
        assertFalse(FennoTorSdk.hasInters(0));
    }

    @Test
    public void hasIntersIsTrueOnceLoaded() {
        assertFalse(FennoTorSdk.hasInters(0));
        FennoTorSdk.loadInters(0);
        assertTrue(FennoTorSdk.hasInters(0));
    }

    @Test
    public void showVideoCallsBackTheReward() {
        // This is true without a load call because AppActivity loaded the video at start.
        assertTrue(FennoTorSdk.hasVideo(0));
        FennoTorSdk.showVideo(2);

        // Result 0 means rewarded, and 1 (next test) means withheld; this is the opposite sense
        // from BuyCallBack, where 1 means paid. The where argument 2 comes back as 1.
        assertEquals(Collections.singletonList("VideoCallBack(0, 1)"), callbacks);
        assertTrue(logged("gamejoy", "showVideo"));
    }

    @Test
    public void showVideoCallsBackAWithheldReward() {
        UPRewardVideoAd.getInstance(activity).withholdNextReward();
        FennoTorSdk.showVideo(2);

        assertEquals(Collections.singletonList("VideoCallBack(1, 1)"), callbacks);
    }

    @Test
    public void showNativeMapsTheGamesIndex() {
        // Each pair is a game index and the sIndex it must leave. For example, -1, 0 and 1 all
        // give 12, 2 gives 11, 3 and 4 give 13, and 6 gives 6. sIndex is private, hence the
        // reflection.
        int[][] indexToSIndex = {{-1, 12}, {0, 12}, {1, 12}, {2, 11}, {3, 13}, {4, 13}, {6, 6}};
        for (int[] pair : indexToSIndex) {
            FennoTorSdk.showNative(pair[0]);
            assertEquals(pair[1], (int) ReflectionHelpers.getStaticField(FennoTorSdk.class, "sIndex"));
        }
        // Index 7 leaves sIndex at the 6 set just before, showing it does not change it.
        FennoTorSdk.showNative(7);
        assertEquals(6, (int) ReflectionHelpers.getStaticField(FennoTorSdk.class, "sIndex"));
        FennoTorSdk.hideNative(2);
        assertFalse(FennoTorSdk.hasNative(2));
    }

    @Test
    public void buyGoodsIsPaidOnlyWhenTheStoreSaysSoAndPurchasesAreCounted() throws Exception {
        FennoTorSdk.getUserPurchases();
        // The count is delivered asynchronously, so the test polls. -200 arrives first and sits at
        // callbacks index 0, which the index-based asserts below rely on.
        awaitCallback("GetUserPurchasesCallBack(-200)");

        FennoTorSdk.buyGoods(2);
        // By default the store does not report the purchase as paid, so the result is 0 and no
        // Umeng pay call is recorded.
        assertEquals("BuyCallBack(0, 2)", callbacks.get(1));

        a_2.a().payNextPurchase();
        // Index 3 is the subs item in GoodsCatalog. The paid purchase yields result 1 and exactly
        // one Umeng pay record.
        FennoTorSdk.buyGoods(3);
        assertEquals("BuyCallBack(1, 3)", callbacks.get(2));
        assertEquals(Collections.singletonList("pay(1.0, 30.0, 1)"), sdkCalls);

        FennoTorSdk.getUserPurchases();
        // After one paid purchase the count reported is 1.
        awaitCallback("GetUserPurchasesCallBack(1)");
    }

    private static void awaitCallback(String callback) throws InterruptedException {
        // Polls at most 500 times at 10 ms, about 5 s, and the failure message lists what did
        // arrive.
        for (int i = 0; i < 500 && !callbacks.contains(callback); i++) {
            Thread.sleep(10);
        }
        assertTrue(callbacks + " lacks " + callback, callbacks.contains(callback));
    }

    /** Plays the date server: it answers with the Date header below, or can't be reached. */
    private static volatile boolean serverUp;
    private static volatile Thread reader;

    static {
        // The JVM accepts a stream handler factory only once. Returning null for other protocols
        // leaves them to the default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpURLConnection(url) {
                    @Override
                    public void connect() throws IOException {
                        // The thread is recorded before the reachability check, so getDateAndWait
                        // can join failed attempts too.
                        reader = Thread.currentThread();
                        if (!serverUp) {
                            throw new IOException("unreachable");
                        }
                    }

                    @Override
                    public String getHeaderField(String name) {
                        // Only the Date header is answered; every other header is null.
                        return name.equalsIgnoreCase("date") ? "Sun, 01 Feb 2026 12:00:00 GMT" : null;
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    private static void getDateAndWait() throws InterruptedException {
        // reader is reset so the loop waits for this call's connection and not an earlier one.
        reader = null;
        FennoTorSdk.getDate();
        for (int i = 0; i < 500 && reader == null; i++) {
            Thread.sleep(10);
        }
        // Joining the fetching thread ensures any callback it posts is recorded before the test
        // asserts. If no connection opens within about 5 s, reader is still null and this throws.
        reader.join();
    }

    @Test
    public void getDateKeepsTheServersDayAndGivesItLater() throws Exception {
        serverUp = false;
        getDateAndWait();
        getDateAndWait();
        // Unreachable attempts produce no GetDateCallBack at all.
        assertTrue(callbacks.isEmpty());

        serverUp = true;
        getDateAndWait();
        FennoTorSdk.getDate();
        // The answered fetch keeps the day. With no further wait, the test expects exactly one
        // GetDateCallBack, carrying the value derived from the served Date header.
        assertEquals(Collections.singletonList("GetDateCallBack(2026032)"), callbacks);
    }

    @Test
    public void firebaseLogEventMapsTheParametersOfEachName() {
        // Each row is an event name followed by key/value pairs. "a", "b" and "c" are handed out
        // in the row's key order, so post_score puts "a" under level, and "unknown" gets an empty
        // bundle.
        String[][] cases = {
                {"earn_virtual_currency", "virtual_currency_name", "a", "value", "b"},
                {"level_up", "character", "a", "level", "b"},
                {"post_score", "level", "a", "character", "b", "score", "c"},
                {"select_content", "content_type", "a", "item_id", "b"},
                {"spend_virtual_currency", "item_name", "a", "virtual_currency_name", "b", "value", "c"},
                {"tutorial_begin", "level", "a"},
                {"tutorial_complete", "level", "a"},
                {"unlock_achievement", "achievement_id", "a"},
                {"unknown"}};
        for (String[] c : cases) {
            Bundle expected = new Bundle();
            for (int i = 1; i < c.length; i += 2) {
                expected.putString(c[i], c[i + 1]);
            }
            FennoTorSdk.FirebaselogEvent(c[0], "a", "b", "c");
            // The FirebaseAnalytics log line must be the name, a space, then the bundle's text.
            assertTrue(c[0], logged("FirebaseAnalytics", c[0] + " " + expected));
        }
    }

    @Test
    public void addAdjustEventSetsRevenueOnlyAboveZero() {
        FennoTorSdk.addAdjustEvent("purchase", 1.99);
        FennoTorSdk.addAdjustEvent("level_up", 0);
        assertEquals(Arrays.asList("Adjust.trackEvent(TOKEN9, 1.99, US)", "Adjust.trackEvent(TOKEN2, null, null)"),
                sdkCalls);
    }

    @Test
    public void umLevelEventsReachUmeng() {
        // Level strings pass through to Umeng unchanged.
        FennoTorSdk.UMStartLevel("3");
        FennoTorSdk.UMFinishLevel("3");
        FennoTorSdk.UMFailLevel("4");
        assertEquals(Arrays.asList("startLevel(3)", "finishLevel(3)", "failLevel(4)"), sdkCalls);
    }

    @Test
    public void umUserAgentTakesEachBranch() {
        // "bonus" sends the second argument as an event, "use" records that item with amount 1 and
        // price 1.0, and "LEVEL" parses "12" into an int level.
        FennoTorSdk.UMUserAgent("bonus", "daily");
        FennoTorSdk.UMUserAgent("use", "hammer");
        FennoTorSdk.UMUserAgent("LEVEL", "12");
        assertEquals(Arrays.asList("onEvent(daily)", "use(hammer, 1, 1.0)", "setPlayerLevel(12)"), sdkCalls);

        // An empty first argument makes the second argument pick a page to open instead of an
        // analytics call.
        FennoTorSdk.UMUserAgent("", "rate");
        assertEquals("market://details?id=com.funfactory.jewelcrush", nextStartedUrl());
        FennoTorSdk.UMUserAgent("", "newgame");
        // Only the package id is checked, because this URL also carries referrer parameters.
        assertTrue(nextStartedUrl().contains("id=com.example.farmharvestpop"));
        FennoTorSdk.UMUserAgent("", "gotoPrivacyClause");
        assertEquals("https://privacy.example/policy/", nextStartedUrl());
    }

    @Test
    public void firebaseGetDateReadsBackWhatWasSaved() {
        FennoTorSdk.firebaseSaveDate(7, 3, "120", "5");
        // record is read right after get() returns, so this relies on the test database completing
        // the read before then.
        FennoTorSdk.firebaseGetDate();
        Map<?, ?> record = (Map<?, ?>) FirebaseDataStore.record;
        // The int fankui comes back as an Integer, while jinbi and paihangbang stay strings.
        assertEquals(3, record.get("fankui"));
        assertEquals("120", record.get("jinbi"));
        assertEquals("5", record.get("paihangbang"));
    }

    @Test
    public void hideBottomUIMenuHidesTheBars() {
        FennoTorSdk.hideBottomUIMenu();
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        int wanted = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Only the three wanted bits are checked; other visibility bits may be set.
        assertEquals(wanted, flags & wanted);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0);
    }

    @Test
    public void setIsChildIsLogged() {
        FennoTorSdk.setIsChild(1);
        // The tag is used exactly as written, dashes included, and the message is "age: " plus the
        // value.
        assertTrue(logged("------setIsChild", "age: 1"));
    }
}
