/*
 * Holds one shared instance that owns one object per ad format and passes the game's show and
 * readiness calls to them. init must run first: it stores the Activity, asks the SDK for
 * permissions if needed, creates each ad object once and starts loads for the reward video,
 * full-screen video and interstitial. Each show call first checks the other formats so unloaded
 * ones request again. A format that init never created is reported through the callback's onError,
 * or as not ready.
 */
package com.pelrotro.csjads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdManager{
    /**
     * Created lazily by getInstance; the private constructor leaves this as the only instance.
     */
    private static AdManager instance ;

    private RewardVideoAd rewardVideoAd = null;

    private InterstitialVideoAd fullScreenVideoAd = null;

    private InterstitialAd interstitialAd = null;

    private BannerAd  bannerAd = null;

    private SplashAdLoader splashAd = null;

    /**
     * Set on every init call, but the ad objects keep the Activity they got when created, so a
     * later init with another Activity only changes this field.
     */
    public static Activity currentActivity = null;

    private AdManager(){}
    // 检查各广告是否已加载，未加载的会重新请求
    private void reloadUnloadedAds() {
        // The return values are discarded. Of these checks, InterstitialAd.isReady and
        // InterstitialVideoAd.isLoaded both start a new load when their ad is not loaded. The
        // banner is not checked.
        if (rewardVideoAd != null) {
            rewardVideoAd.isReady();
        }

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.isLoaded();
        }

        if (interstitialAd != null) {
            interstitialAd.isReady();
        }

        if (splashAd != null) {
            splashAd.checkLoaded();
        }
    }
    public static AdManager getInstance()
    {
        if (instance == null) {
            synchronized (AdManager.class){
                if(instance == null){
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
    public void hideBanner()
    {
        if (bannerAd != null) {
            bannerAd.hideBanner();
        }
    }
    public boolean isInterstitialReady()
    {
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }else{
            return false;
        }
    }
    public boolean isRewardVideoReady()
    {
        if (rewardVideoAd != null) {
            return rewardVideoAd.isReady();
        }else{
            return false;
        }
    }
    /**
     * bannerAd exists only after init has run; each call requests and renders a fresh banner.
     */
    public void showBanner()
    {
        reloadUnloadedAds();
        bannerAd.loadBanner();
    }
    public void showInterstitial(AdCallback cb)
    {
        reloadUnloadedAds();
        if (interstitialAd != null) {
            interstitialAd.showInterstitial(cb);
        }else{
            cb.onError("插屏对象为null");
        }
    }
    public void showRewardVideo(RewardVideoCallback cb)
    {
        reloadUnloadedAds();
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideo(cb);
        }else{
            cb.onError("激励视频对象为null");
        }
    }

    public void init(Activity gameActivity)
    {
        currentActivity = gameActivity;
        //判定是否需要请求权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(gameActivity);
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAd();
            rewardVideoAd.loadRewardVideo(gameActivity);
        }

        if (fullScreenVideoAd == null) {
            fullScreenVideoAd = new InterstitialVideoAd() ;
            fullScreenVideoAd.loadFullScreenVideo(gameActivity);
        }

        if (interstitialAd == null) {
            interstitialAd =new InterstitialAd();
            interstitialAd.loadInterstitial(gameActivity);
        }
        if (bannerAd == null) {
            bannerAd = new BannerAd();
            bannerAd.setActivity(currentActivity);
        }
        if (splashAd == null) {
            splashAd = new SplashAdLoader();
            splashAd.setActivity(currentActivity);
        }
    }
}
