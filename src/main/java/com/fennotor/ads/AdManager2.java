package com.fennotor.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.up.ads.UPAdsSdk;
import com.up.ads.UPInterstitialAd;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * All state is static, so there is one ad setup per process; initAds must run before any other
 * method here, since they read activity or appContext.
 */
public class AdManager2  {
    //--------------------------------------------------------------------------------------------
    /** 애플리케이션 컨텍스트 */
    public static Context appContext;
    public static Cocos2dxActivity activity;

    //--------------------------------------------------------------------------------------------
    /** 보상형 광고 리스너 */
    private static VideoAdListener rewardListener;

    //--------------------------------------------------------------------------------------------
    // 광고 오버레이 컨테이너
    private static LinearLayout overlayContainer;

    /** 광고 오버레이 */
    private static View overlayView;

    //--------------------------------------------------------------------------------------------
    // 전면 광고
    private static UPInterstitialAd interstitialAd;

    //--------------------------------------------------------------------------------------------
    // 보상형 광고
    private static UPRewardVideoAd rewardVideoAd;

    //--------------------------------------------------------------------------------------------
    public static boolean[] usedFlags = new boolean[4];

    /**
     * Must be set before a reward video finishes, because the reward callbacks call this listener
     * without a null check.
     */
    public static void setRewardListener(VideoAdListener rewardListener) {
        AdManager2.rewardListener = rewardListener;
    }

    //==================================================================================================
    /**
     * 광고 초기화
     *
     * @param context 애플리케이션 컨텍스트
     */
    // Function to initialize the ad provider.
    public static void initAds(Context context) {

        // Both fields hold the same object; openUrl starts activities through appContext, which
        // works without FLAG_ACTIVITY_NEW_TASK only because it is an activity.
        appContext = context;
        // The context must be a Cocos2dxActivity, or this cast throws ClassCastException.
        activity = (Cocos2dxActivity) context;

        // Use the device's Android ID as the customer ID
        String androidId = getAndroidId(context);
        // Call UPAdsSdk.setCustomerId method
        UPAdsSdk.setCustomerId(androidId);
        // Initialize the ad SDK
        UPAdsSdk.init(context, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
    }


    //--------------------------------------------------------------------------------------------
    /**
     * 전면 광고 생성
     */
    // Function to create the interstitial ad.
    public static void createInterstitial() {
        // "victory" is the placement name.
        interstitialAd = new UPInterstitialAd(activity, "victory");
    }


    //--------------------------------------------------------------------------------------------
    /**
     * 전면 광고 로딩
     *
     * @param promoIndex 프로모션 인덱스
     */
    // Function to call the load method of the ad SDK to load the interstitial ad.
    public static void loadInterstitial(final int promoIndex) {
        // Requires createInterstitial first. promoIndex is unused and both callbacks are empty, so
        // a load result is seen only through isReady().
        interstitialAd.load(new UPInterstitialLoadCallback() {
            @Override
            public void onLoadSuccessed(String scene) {
            }

            @Override
            public void onLoadFailed(String s) {
            }
        });
    }


    //--------------------------------------------------------------------------------------------
    /**
     * 전면 광고 표시 메서드
     *
     * @param promoIndex 프로모션 인덱스
     */
    // Function to call show method of the ad SDK to display ads.
    public static void showInterstitial(final int promoIndex) {
        // Does nothing when no ad is ready, and does not start a new load.
        if (interstitialAd != null && interstitialAd.isReady()) {
            // Call show to display the ad.
            interstitialAd.show();
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 전면 광고 준비 상태 확인
     *
     * @param promoIndex 프로모션 인덱스
     * @return 준비 상태 (true: 준비됨, false: 준비 안 됨)
     */
    // Function to check whether interstitial ads are ready.
    public static boolean isInterstitialReady(final int promoIndex) {
        // Also false before createInterstitial has run.
        if (interstitialAd != null && interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    public static void loadRewardVideo() {
        // Each call re-registers a load callback and a video listener on the instance getInstance
        // returns.
        rewardVideoAd = UPRewardVideoAd.getInstance(activity);
        rewardVideoAd.load(new UPRewardVideoLoadCallback() {
            @Override
            public void onLoadSuccessed() {

            }

            @Override
            public void onLoadFailed() {

            }
        });

        rewardVideoAd.setUpVideoAdListener(new UPRewardVideoAdListener() {
            @Override
            public void onVideoAdClicked() {
                Log.e("--------------onVideoAdClicked", "onVideoAdClicked");
            }
            @Override
            public void onVideoAdClosed() {
                Log.e("--------------onVideoAdClosed", "onVideoAdClosed");
            }
            @Override
            public void onVideoAdDisplayed() {
                Log.e("--------------onVideoAdDisplayed", "onVideoAdDisplayed");
            }
            @Override
            public void onVideoAdReward() {
                Log.e("--------------onVideoAdReward", "onVideoAdReward");
                // Always reports "video"; the rewardType given to showRewardVideo is not passed
                // on.
                rewardListener.onVideoRewarded("video");
            }

            @Override
            public void onVideoAdDontReward(String s) {
                Log.e("--------------onVideoAdDontReward", "onVideoAdDontReward");
                // Same key when the reward is withheld; the reason string is dropped.
                rewardListener.onVideoFailed("video");
            }
        });
    }

    //--------------------------------------------------------------------------------------------
    /** 보상형 광고 준비 상태 확인 함수
     * @return 준비 상태 (true: 준비됨, false: 준비 안 됨)
     */
    public static Boolean isRewardVideoReady() {
        // Always returns a non-null Boolean, so callers can unbox it.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            return true;
        }

        return false;
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 보상형 광고 표시 메서드
     *
     * @param rewardType 보상 유형
     */
    // Function to call show method of the ad SDK to display ads.
    public static void showRewardVideo(final int rewardType) {
        // If no video is ready the request is dropped with no callback, so neither reward nor
        // failure is reported.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            String rewardScene;
            // Maps the type to a placement: 0–7 gives "doublejili", 8–13 gives "jiabujili", and
            // everything else, including negatives and 20 or more, gives "zhuanpanjili". For
            // example, 9 gives "jiabujili" and -1 gives "zhuanpanjili".
            switch (rewardType) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                    rewardScene = "doublejili";
                    break;
                case 8: case 9: case 10: case 11: case 12: case 13:
                    rewardScene = "jiabujili";
                    break;
                case 14: case 15: case 16: case 17: case 18: case 19:
                    rewardScene = "zhuanpanjili";
                    break;
                default:
                    rewardScene = "zhuanpanjili";
                    break;
            }
            rewardVideoAd.show(rewardScene);
        }
    }


    //--------------------------------------------------------------------------------------------
    /**
     * 광고 오버레이 숨기기
     */
    public static void hideOverlay() {
        // Only overlayView is checked, so overlayContainer must be non-null whenever overlayView
        // is. Clearing overlayView makes repeat calls no-ops.
        if(overlayView != null) {
            overlayContainer.removeAllViews();
            overlayView.setVisibility(View.GONE);
            overlayView = null;
        }
    }

    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    // 광고 무료화 상태 정보

    /**
     * 지정된 인덱스의 광고 무료화 상태 확인
     *
     * @param index 광고 유형 인덱스
     * @return 항상 false
     */
    public static Boolean isAdFree(int index) {
        // Always false for any index, so every ad type counts as not ad-free.
        return false;
    }


    //---------------------------------------------------------------------------------------------
    /**
     * 종료 화면 표시 메서드
     */
    public static void showExitView() { ExitDialog.setExitViewVisibility(View.VISIBLE);}

    //---------------------------------------------------------------------------------------------
    /**
     * 마켓 페이지 열기 메서드
     */
    public static void openMarketPage() {
        String appPackageName = activity.getPackageName();

        Uri uri = Uri.parse("market://details?id=" + appPackageName);

        if(null != uri)
        {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                activity.startActivity(intent);
            }
            catch (final ActivityNotFoundException anfe)
            {
            }

        }
    }

    //---------------------------------------------------------------------------------------------
    /**
     * 파밍하베스트 팝 페이지 열기 메서드
     */
    public static void openFarmHarvestPage() {
        final String appPackageName = "com.example.farmharvestpop";
        // The referrer is percent-encoded so it stays a single query parameter. An https link can
        // also be opened by a browser when no store app is installed.
        String url = "https://play.google.com/store/apps/details?id=" + appPackageName + "&referrer=utm_source%3Dfarmharvest3";
        Uri uri = Uri.parse(url);

        DebugLog.trace("to farm3 = " + uri);
        if(null != uri)
        {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                activity.startActivity(intent);
            }
            catch (final ActivityNotFoundException anfe)
            {
            }

        }
    }

    //---------------------------------------------------------------------------------------------
    /**
     * 지정된 URL 열기 메서드
     *
     * @param url URL 문자열
     */
    public static void openUrl(String url) {
        // Null or empty URLs return before parsing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // A URL that no app can open is ignored.
            appContext.startActivity(intent);
        } catch (final ActivityNotFoundException anfe) {
            // 예외 무시
        }
    }

    //---------------------------------------------------------------------------------------------
    /**
     * 기기의 고유 ID 조회 메서드
     *
     * @param context 애플리케이션 컨텍스트
     * @return 고유 ID 문자열
     */
    public static String getAndroidId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
