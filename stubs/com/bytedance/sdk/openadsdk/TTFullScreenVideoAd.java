/*
 * Declares no show methods, unlike the SDK's full-screen video, which can be shown.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's full-screen video. The project only keeps the loaded ad.
 */
public final class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {}
}
