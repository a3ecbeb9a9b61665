/*
 * Runs the game's typical call order once and prints every recorded native callback.
 */
package org.cocos2dx.cpp;

import com.fennotor.FennoTorSdk;
import com.fennotor.GameShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches AppActivity under Robolectric, calls FennoTorSdk as the game's C++
 * does, and prints each native callback the game would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        FennoTorSdk.loadInters(0);
        System.out.println("hasInters(0) = " + FennoTorSdk.hasInters(0));
        FennoTorSdk.showInters(0);
        FennoTorSdk.showVideo(1);
        FennoTorSdk.buyGoods(0);
        FennoTorSdk.getUserPurchases();
        System.out.println("isUpDate() = " + FennoTorSdk.isUpDate());
        // The purchase count arrives from another thread, so the pause gives it time to be
        // recorded.
        Thread.sleep(500);
        // The list is not cleared here, so anything recorded earlier in the same process is
        // printed too.
        for (String callback : GameShadows.callbacks) {
            System.out.println("callback " + callback);
        }
    }
}
