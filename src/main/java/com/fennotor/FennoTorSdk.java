/*
 * Bridges a Cocos2d-x game's native code to Android ad, billing and analytics services through
 * static methods. Ad and purchase requests from native code are moved onto the UI thread with
 * runOnUiThread. Results go back to native code by queueing the native callbacks on the GL surface
 * view's event thread. The constructor must run before any other method, since nearly all of them
 * read the activity through the shared _instance. Little state survives between calls: sIndex
 * holds the native-ad slot and time holds a cached day stamp.
 */
package com.fennotor;

import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.g;
import com.gamejoy.manager.AdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennotor.ads.AdManager2;
import com.fennotor.ads.AdjustTokenMap;
import com.fennotor.ads.ExitDialog;
import com.fennotor.ads.FirebaseDataStore;
import com.fennotor.ads.RemoteConfigManager;
import com.fennotor.ads.VideoAdListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * All members are static except the activity, and the instance exists only to hold that activity
 * for the static methods.
 */
public class FennoTorSdk {
    /**
     * Set by each constructor call and used by FirebaselogEvent, so it stays null until an
     * instance has been built.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Publishes this object as _instance, so constructing a second one replaces the activity that
     * every static method uses.
     */
    public FennoTorSdk(AppActivity ac) {
        mActivity = ac;
        _instance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

    }

    /**
     * Cached day stamp from getDate; -200 means no stamp has been fetched yet or the last fetch
     * failed.
     */
    private static long time = -200;
    /**
     * Written by showNative and hideNative and read later inside their UI-thread runnables, so a
     * runnable sees whatever value is current when it runs, not the value from when it was posted.
     */
    private static int sIndex;
    public AppActivity mActivity;
    public static FennoTorSdk _instance;

    /**
     * Banner calls are accepted and ignored: both this method and hideBanner have empty bodies.
     */
    public static void showBanner(final int where) {

    }

    public static void hideBanner(final int where) {
    }

    /**
     * Posts the interstitial for slot where to the UI thread, then calls AdManager.showMobFullAd
     * directly on the caller's thread, so both ad paths are asked to show and the second does not
     * wait for the first.
     */
    public static void showInters(final int where) {
        _instance.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager2.showInterstitial(where);
                    }
                });
        
        AdManager.showMobFullAd();
    }

    /**
     * Only queues the load on the UI thread; readiness is checked later through hasInters.
     */
    public static void loadInters(final int where) {
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager2.loadInterstitial(where);
            }
        });

    }

    /**
     * Queried on the calling thread, without switching to the UI thread.
     */
    public static boolean hasInters(int i) {
        return AdManager2.isInterstitialReady(i);
    }

    /**
     * Maps the game's slot number to an internal code before touching the UI: 0 and 1 give 12, 2
     * gives 11, 3 and 4 give 13, 5 gives 10 and 6 stays 6.
     */
    public static void showNative(int i) {
        switch (i) {
            case 0:case 1:
                sIndex = 12;
                break;
            case 2:
                sIndex = 11;
                break;
            case 3:case 4:
                sIndex = 13;
                break;
            case 5:
                sIndex = 10;
                break;
            case 6:
                sIndex = i;
                break;
            default:
                // negative indices are handled like 0 and 1
                if (i > 6) {
                    return;
                }
                sIndex = 12;
                break;
        }
        // The overlay is always hidden, and only code 10, that is slot 5, also shows the exit
        // view.
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager2.hideOverlay();
                if (sIndex == 10) {
                    AdManager2.showExitView();
                }
            }
        });
    }

    /**
     * Stores the number unmapped: 5 sets the exit view to GONE through ExitDialog, and every other
     * value hides the overlay.
     */
    public static void hideNative(int i) {
        sIndex = i;
        _instance.mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (sIndex == 5) {
                            ExitDialog.setExitViewVisibility(View.GONE);
                        } else {
                            AdManager2.hideOverlay();
                        }
                    }
                }
        );
    }

    /**
     * Returns AdManager2.isAdFree for the slot rather than any native-ad state.
     */
    public static boolean hasNative(int i) {
        return AdManager2.isAdFree(i);
    }

    /**
     * Always returns true, so native code never sees a missing video; a failure arrives later as
     * VideoCallBack(1, 1).
     */
    public static boolean hasVideo(int i) {
        return true;

    }

    /**
     * The reward listener is replaced on every call before the ad is shown, so only the latest
     * call's listener reports back. Native code receives VideoCallBack with 0 for rewarded and 1
     * for failed, and the second argument is always 1 rather than where.
     */
    public static void showVideo(final int where){
        Log.e("------showVideo", "index:" + where);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager2.setRewardListener(new VideoAdListener() {
                    @Override
                    public void onVideoRewarded(String placementId) {
                        runVideoCallback(0, 1);
                    }

                    @Override
                    public void onVideoFailed(String placementId) {
                        runVideoCallback(1, 1);
                    }
                });

                AdManager2.showRewardVideo(where);
            }
        });
        // Runs on the caller's thread right after posting, without waiting for the UI-thread work
        // above.
        AdManager.showVideo();
    }

    /**
     * Everything runs inside the UI-thread runnable: a purchase listener is registered first, then
     * the catalog item at index where is launched by its SKU.
     */
    public static void buyGoods(final int where) throws RemoteException, IntentSender.SendIntentException {
        Log.e("------buyGoods", "buyGoods:" + where);
        _instance.mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // The list result sends BuyCallBack(1, where) and the int result sends
                // BuyCallBack(0, where). The no-argument result only logs, so native code gets no
                // callback in that case.
                com.android.vending.billing.a_2.a().a(new com.android.vending.billing.a_2.d() {
                    @Override
                    public void a(List<g> snapshot) {
                        Log.i("_log","buyGoods : success"+ snapshot.size());
                        //回调C++
                        runBuyCallback(1, where);
                        // Reported to UMGameAgent with the same fixed amounts for every successful
                        // purchase, whatever item was bought.
                        UMGameAgent.pay(1.0, 30.0, 1);
                    }

                    @Override
                    public void a(int resultCode) {
                        Log.i("_log","buyGoods : onPurchaseFail");
                        //回调C++
                        runBuyCallback(0, where);
                    }

                    @Override
                    public void a() {
                        Log.i("_log","buyGoods : onPurchaseError");
                    }
                });
                // where serves both as the catalog index and as the value handed back to
                // BuyCallBack.
                com.fennotor.model.PurchaseItem goods = com.fennotor.store.GoodsCatalog.items.get(where);
                if (goods.getType() == "inapp"){
                    com.android.vending.billing.a_2.a().a(_instance.mActivity,goods.getSku());
                }
                if (goods.getType() == "subs"){
                    com.android.vending.billing.a_2.a().a(_instance.mActivity,goods.getSku());
                }
            }
        });
    }

    //Firebase Event
    public static void FirebaselogEvent(String name,String str1, String str2, String str3){
        // Each known event name maps str1 to str3 onto its own parameter keys and drops unused
        // arguments; an unknown name is logged with an empty bundle.
        Bundle bundle = new Bundle();
        switch(name){
            case "earn_virtual_currency":
                bundle.putString("virtual_currency_name", str1);
                bundle.putString("value", str2);
                break;
            case "level_up":
                bundle.putString("character", str1);
                bundle.putString("level", str2);
                break;
            // Argument order differs from level_up: here str1 is the level and str2 the character.
            case "post_score":
                bundle.putString("level", str1);
                bundle.putString("character", str2);
                bundle.putString("score", str3);
                break;
            case "select_content":
                bundle.putString("content_type", str1);
                bundle.putString("item_id", str2);
                break;
            // Here str1 is the item name, unlike earn_virtual_currency where str1 is the currency
            // name.
            case "spend_virtual_currency":
                bundle.putString("item_name", str1);
                bundle.putString("virtual_currency_name", str2);
                bundle.putString("value", str3);
                break;
            case "tutorial_begin":case "tutorial_complete":
                bundle.putString("level", str1);
                break;
            case "unlock_achievement":
                bundle.putString("achievement_id", str1);
                break;
            default:
                break;
        }

        mFirebaseAnalytics.logEvent(name,bundle);
    }

    /**
     * Looks up the event token by name in AdjustTokenMap and attaches revenue only when it is
     * above zero, so an amount of 0 or less sends a plain event.
     */
    public static void addAdjustEvent(String name,double revenue){
        AdjustEvent adjustEvent = new AdjustEvent(AdjustTokenMap.tokens.get(name).toString());
        if(revenue > 0)
            adjustEvent.setRevenue(revenue, "US");
        Adjust.trackEvent(adjustEvent);
    }

    public static void UMStartLevel(String levelID){
        UMGameAgent.startLevel(levelID);
    }
    public static void UMFinishLevel(String levelID){
        UMGameAgent.finishLevel(levelID);
    }
    public static void UMFailLevel(String levelID){
        UMGameAgent.failLevel(levelID);
    }

    /**
     * The bonus check stands alone, and the rest is an else-if chain that mixes checks on str and
     * str1 in order. Example: str bonus with str1 rate logs the event and also opens the market
     * page, while str use with str1 rate only records the use.
     */
    public static void UMUserAgent(String str, String str1) {
        if(str.equals("bonus")){
            MobclickAgent.onEvent(_instance.mActivity,str1);
        }
        if (str.equals("use")) {
            UMGameAgent.use(str1, 1, 1.0);
        } else if (str1.equals("rate")) {
            AdManager2.openMarketPage();
        } else if (str.equals("LEVEL")) {
            // Integer.parseInt throws NumberFormatException if str1 is not a whole number.
            UMGameAgent.setPlayerLevel(Integer.parseInt(str1));
        } else if(str1.equals("newgame")){
            AdManager2.openFarmHarvestPage();
        } else if (str1.equals("gotoPrivacyClause")) {
            AdManager2.openUrl("https://privacy.example/policy/");
        }
    }


    /**
     * Each run*Callback helper queues its native call on the GL surface view's event queue, so
     * native code is entered on that thread and not on the caller's.
     */
    public static void runHasCallback(final int where, final int hasORno) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(
                    new Runnable() {
                        @Override
                        public void run() {
                            HasCallBack(where, hasORno);
                        }
                    });
    }

    public static void runAdCallback(final int first, final int second) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(
                    new Runnable() {
                        @Override
                        public void run() {
                            AdCallBack(first, second);
                        }
                    });
    }

    public static void runVideoCallback(final int first, final int second) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(
                    new Runnable() {
                        @Override
                        public void run() {
                            VideoCallBack(first, second);
                        }
                    });
    }

    public static void runBuyCallback(final int first, final int second) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    @Override
                    public void run() {  //回调C++
                        BuyCallBack(first, second);
                    }
                });
    }

    /**
     * Unlike the other callback helpers, this one drops the result when no GL surface view exists
     * yet.
     */
    public static void runGetDateCallBack(final long date) {
        if (Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(
                    new Runnable() {
                        @Override
                        public void run() {
                            GetDateCallBack(date);
                        }
                    });
        }
    }

    public static void runGetUserPurchasesCallBack(final int result){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    @Override
                    public void run() {
                        GetUserPurchasesCallBack(result);
                    }
                }
        );
    }

    /**
     * Reads the purchase count on a new thread and reports it through GetUserPurchasesCallBack. A
     * count of zero or less is replaced by -200, the same marker getDate uses for no value.
     */
    public static void getUserPurchases(){
        Thread t = new Thread(
                new Runnable(){
                    @Override
                    public void run() {
                        int cccnumbers = com.android.vending.billing.a_2.a().h();
                        if(cccnumbers>0)
                        {
                            runGetUserPurchasesCallBack(cccnumbers);
                        }
                        else{
                            runGetUserPurchasesCallBack(-200);
                        }
                    }
                }
        );
        t.start();
    }
    /**
     * The first call, while time is -200, starts a background fetch and returns without any
     * callback. A later call finds the cached stamp and sends it through GetDateCallBack, so
     * native code has to call again to receive a value.
     */
    public static void getDate() {
        final long date = time;
        if (time == -200) {
            Thread t = new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        // Only the HTTP Date response header is used, with a one-second connect
                        // timeout.
                        URL url = new URL("https://www.google.com");
                        HttpURLConnection ur = (HttpURLConnection) url.openConnection();
                        ur.setConnectTimeout(1000);
                        ur.connect();
                        long ld = ur.getDate();
                        ur.disconnect();
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(ld);
                        // The stamp is 1000 times the year plus the day of the year in the
                        // device's default time zone, so day 45 of year Y becomes 1000*Y + 45.
                        time = 1000 * c.get(Calendar.YEAR) + c.get(Calendar.DAY_OF_YEAR);
                    } catch (Exception e) {
                        // A failed fetch leaves the marker in place, so the next call tries again.
                        time = -200;
                    }
                }
            });
            t.start();
        } else {
            runGetDateCallBack(date);
        }
    }

    public static boolean isUpDate() {
        return RemoteConfigManager.isUpdateAvailable();
    }

	/**
	 * Below KitKat nothing changes; from KitKat on, the immersive flags apply and the navigation
	 * area is also made translucent.
	 */
	protected static void hideBottomUIMenu() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            _instance.mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );
            
            _instance.mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Only logs the value.
     */
    public static void setIsChild(int i){
        Log.e("------setIsChild", "age: " + i);
    }

	//Cocos to client Function
    public static void firebaseSaveDate(int uid,int fankui,String jinbi,String paihangbang){
        // Forwards all four values to FirebaseDataStore.save and logs only uid.
        Log.e("------firebaseSave", "data: " + uid);
        FirebaseDataStore.save(uid,fankui,jinbi,paihangbang);
    }
    /**
     * Starts a read through FirebaseDataStore.get and returns nothing here.
     */
    public static void firebaseGetDate(){
        Log.e("------firebaseGet", "data: ");
        FirebaseDataStore.get();
    }
	
	//Client to Cocos Call Function 
    public static native void BuyCallBack(int result, int where);

    /**
     * BuyCallBack receives 1 or 0 for success and the catalog index; VideoCallBack receives 0 for
     * rewarded or 1 for failed, with 1 as its second value.
     */
    public static native void AdCallBack(int result, int where);

    public static native void HasCallBack(int result, int where);

    public static native void VideoCallBack(int result, int where);

    public static native void GetDateCallBack(long date);

    /**
     * Receives a positive purchase count or -200.
     */
    public static native void GetUserPurchasesCallBack(int date);

    static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
        }
    }
}
