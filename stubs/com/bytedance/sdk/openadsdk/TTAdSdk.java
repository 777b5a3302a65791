package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point; there is no ad network here. init succeeds for a config
 * with an appId and fails without one; loads check the latest result. Every answer is posted to
 * the main thread.
 */
public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    static boolean initialized = false;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {}

    /**
     * context is ignored here, so the tests pass null; the SDK initialises with the context it is
     * given.
     */
    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        initialized = config.appId != null && !config.appId.isEmpty();
        if (initialized) {
            post(callback::success);
        } else {
            post(() -> callback.fail(4000, "appId is empty"));
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
