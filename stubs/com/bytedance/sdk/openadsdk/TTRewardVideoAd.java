package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's reward video: the placeholder view in a dialog with a "Skip" button.
 * When the 15 s video ends it reports onVideoComplete and the reward; Skip before that stops the
 * video. Closing the dialog reports onAdClose.
 */
public final class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private final Runnable videoEnd = () -> {
        listener.onVideoComplete();
        // The reward amount and name are fixed in this stub, whereas the SDK reports the reward
        // configured for the ad placement.
        listener.onRewardVerify(true, 1, "reward", 0, "");
    };

    TTRewardVideoAd() {}

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(Placeholder.make(activity, "#6A1B9A", "Skip",
                v -> listener.onAdVideoBarClick(),
                v -> {
                    handler.removeCallbacks(videoEnd);
                    listener.onSkippedVideo();
                }));
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(videoEnd);
            listener.onAdClose();
        });
        dialog.show();
        listener.onAdShow();
        handler.postDelayed(videoEnd, 15000);
    }
}
