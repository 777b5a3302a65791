/*
 * Implemented by the caller of showRewardVideo; onError also arrives when no video is loaded or
 * when playback fails.
 */
package com.pelrotro.csjads;

/**
 * Events reported to the game for a reward video. onClose carries whether the reward was earned.
 */
public interface RewardVideoCallback {
    public void onError(String reason);
    public void onClose(boolean isVerify);
    public void onSkipVideo();
    public void onClick();
    public void onVideoComplete();
}
