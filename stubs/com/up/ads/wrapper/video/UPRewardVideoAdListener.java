// Stand-in for the UPAds reward video listener.
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdDisplayed();

    void onVideoAdReward();

    void onVideoAdDontReward(String reason);
}
