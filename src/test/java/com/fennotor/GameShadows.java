/*
 * Robolectric shadows that replace FennoTorSdk's callbacks and the Adjust and Umeng entry points
 * used by the game. Every replaced call becomes one string such as "pay(1.0, 30.0, 1)" appended to
 * callbacks or sdkCalls. Tests clear these static lists and compare them exactly.
 */
package com.fennotor;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * Robolectric shadows that record calls: FennoTorSdk's native callbacks, which the game's C++
 * side would receive, and what reaches Adjust and Umeng, whose servers can't be reached here.
 */
public class GameShadows {
    /**
     * CopyOnWriteArrayList is used because callbacks arrive from worker threads while the test
     * thread polls and iterates.
     */
    public static final List<String> callbacks = new CopyOnWriteArrayList<>();
    public static final List<String> sdkCalls = new CopyOnWriteArrayList<>();

    /**
     * Arguments are joined with ", " using their string form. For example, name "pay" with 1.0,
     * 30.0 and 1 becomes "pay(1.0, 30.0, 1)", and no arguments give "name()".
     */
    static void record(List<String> calls, String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
    }

    @Implements(FennoTorSdk.class)
    public static class Game {
        @Implementation
        protected static void BuyCallBack(int result, int where) {
            record(callbacks, "BuyCallBack", result, where);
        }

        @Implementation
        protected static void VideoCallBack(int result, int where) {
            record(callbacks, "VideoCallBack", result, where);
        }

        @Implementation
        protected static void GetDateCallBack(long date) {
            record(callbacks, "GetDateCallBack", date);
        }

        @Implementation
        protected static void GetUserPurchasesCallBack(int count) {
            record(callbacks, "GetUserPurchasesCallBack", count);
        }
    }

    @Implements(Adjust.class)
    public static class AdjustShadow {
        @Implementation
        protected static void onCreate(AdjustConfig config) {
            // The cast keeps the generic field value as one vararg element rather than letting it
            // be inferred as the argument array itself.
            record(sdkCalls, "Adjust.onCreate", (Object) getField(config, "environment"));
        }

        @Implementation
        protected static void trackEvent(AdjustEvent event) {
            // These private fields are read by reflection. Revenue and currency are null when
            // never set, giving "Adjust.trackEvent(TOKEN2, null, null)".
            record(sdkCalls, "Adjust.trackEvent", getField(event, "eventToken"), getField(event, "revenue"),
                    getField(event, "currency"));
        }
    }

    @Implements(UMGameAgent.class)
    public static class GameAgentShadow {
        @Implementation
        protected static void startLevel(String level) {
            record(sdkCalls, "startLevel", level);
        }

        @Implementation
        protected static void finishLevel(String level) {
            record(sdkCalls, "finishLevel", level);
        }

        @Implementation
        protected static void failLevel(String level) {
            record(sdkCalls, "failLevel", level);
        }

        @Implementation
        protected static void setPlayerLevel(int level) {
            record(sdkCalls, "setPlayerLevel", level);
        }

        @Implementation
        protected static void use(String item, int amount, double price) {
            record(sdkCalls, "use", item, amount, price);
        }

        @Implementation
        protected static void pay(double money, double coin, int source) {
            record(sdkCalls, "pay", money, coin, source);
        }
    }

    @Implements(MobclickAgent.class)
    public static class MobclickShadow {
        @Implementation
        protected static void onEvent(Context context, String event) {
            // The context is dropped; only the event id is recorded.
            record(sdkCalls, "onEvent", event);
        }
    }
}
