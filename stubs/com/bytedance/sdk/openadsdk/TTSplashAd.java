package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK's splash ad: the placeholder view with a "Skip" button. Once the
 * interaction listener is set it reports onAdShow, then onAdTimeOver when a 5 s countdown ends.
 */
public final class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context) {
        view = Placeholder.make(context, "#2E7D32", "Skip",
                v -> {
                    handler.removeCallbacks(timeOver);
                    listener.onAdClicked(v, 0);
                },
                v -> {
                    handler.removeCallbacks(timeOver);
                    listener.onAdSkip();
                });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.post(() -> listener.onAdShow(view, 0));
        handler.postDelayed(timeOver, 5000);
    }
}
