/*
 * Reports whether a reward video, named by placement id, earned its reward.
 */
package com.fennotor.ads;

public interface VideoAdListener {
    void onVideoRewarded(String placementId);

    void onVideoFailed(String placementId);
}
