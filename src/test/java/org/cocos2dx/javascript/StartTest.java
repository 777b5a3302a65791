/*
 * Tests what a launch starts: an SDK init with the configured appId, and the interstitial load.
 * isAdReady and the full-screen video's loaded state follow the SDK's answers, which arrive only
 * after idle. Calling initSdk with an empty appId before launch makes the loads fail, and calling
 * initSdk again with an appId lets the next loads succeed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrotro.csjads.AdManager;
import com.pelrotro.csjads.InterstitialVideoAd;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void startInitsTheSdkAndLoadsTheInterstitial() {
        launch();
        idle();
        assertTrue(log("gmlog").contains("CSJ Ads Game:appId = 5100001"));
        assertTrue(log("gmlog").contains("CSJ 广告初始化成功 申请用户权限"));
        assertTrue(AdManager.getInstance().isInterstitialReady());
    }

    @Test
    public void isAdReadyAnswersOnceTheLoadsAnswer() {
        initSdk("");
        launch();
        idle();
        assertFalse(JavaBridge.isAdReady("video"));
        assertFalse(JavaBridge.isAdReady("interstitialAd"));
        initSdk("5100001");
        // Still false, because the loads started by the earlier isAdReady calls are answered only
        // when the looper runs.
        assertFalse(JavaBridge.isAdReady("video"));
        assertFalse(JavaBridge.isAdReady("interstitialAd"));
        idle();
        // True after idle, because each false isAdReady call started a new load;
        // RewardVideoAd.isReady, for example, calls loadRewardVideo when it is not loaded.
        assertTrue(JavaBridge.isAdReady("video"));
        assertTrue(JavaBridge.isAdReady("interstitialAd"));
        assertTrue(JavaBridge.isAdReady("banner"));
    }

    @Test
    public void fullScreenVideoIsLoadedOnlyWhenTheSdkAnswersWithAnAd() throws Exception {
        initSdk("");
        launch();
        idle();
        assertTrue(log("gmlog").contains("FullScreenVideo onError = SDK not initialized"));
        InterstitialVideoAd video = (InterstitialVideoAd) field(AdManager.getInstance(), "fullScreenVideoAd");
        assertFalse(video.isLoaded());

        initSdk("5100001");
        // The new init alone does not answer the load; its result is posted and shows up only
        // after idle.
        assertFalse(video.isLoaded());
        idle();
        assertTrue(video.isLoaded());
    }
}
