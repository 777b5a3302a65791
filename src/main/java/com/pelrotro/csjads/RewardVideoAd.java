/*
 * Loads a reward video for the slot id read from assets/csjadconfig.json, shows it over the stored
 * activity and reports its events to a RewardVideoCallback. loadRewardVideo stores the activity
 * and sends the request; loadListener answers it by setting loaded and videoAd. showRewardVideo
 * needs that earlier successful load: it stores the callback, resets the flags and then attaches
 * interactionListener and shows the video on the UI thread. onRewardVerify records the reward
 * flag, onAdClose hands it to the callback, and isReady doubles as a trigger for a new load.
 */
package com.pelrotro.csjads;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward video for the "rewardVideoId" slot. A load sets loaded and videoAd, and a show clears
 * loaded. Closing the video reports whether the reward was earned and starts the next load.
 */
public class RewardVideoAd {
    /**
     * Replaced on every showRewardVideo call, including calls that then fail with onError, so
     * listener events always go to the most recent caller.
     */
    private RewardVideoCallback callback = null;
    /**
     * Set only by loadRewardVideo and reused for the show and for the reload after each close.
     */
    private Activity activity = null;
    /**
     * True only between onRewardVideoAdLoad and the next load request, load error or show.
     */
    private boolean loaded = false;
    /**
     * Reset to false at each show, so a video closed without any onRewardVerify reports false to
     * onClose.
     */
    private boolean rewardVerify = false;
    private TTAdNative adNative = null;
    /**
     * Kept after loaded is cleared, which is why showRewardVideo checks loaded as well as this
     * field.
     */
    private TTRewardVideoAd videoAd = null;

    TTAdNative.RewardVideoAdListener loadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            Log.d("gmlog", "csj 激励视频加载失败 Error = " + message);
            // A failed load leaves videoAd as it was; only loaded decides whether it may be shown.
            loaded = false;
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.d("gmlog", "csj 激励视频加载成功");
            loaded = true;
            videoAd = ad;
        }

        @Override
        public void onRewardVideoCached() {

        }
    };

    /**
     * Attached just before each show, so it reports to the callback from the latest
     * showRewardVideo.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.d("gmlog", "csj 激励视频 展示成功");
        }

        @Override
        public void onAdVideoBarClick() {
            callback.onClick();
        }

        @Override
        public void onAdClose() {
            // rewardVerify is the value from the latest onRewardVerify during this show, or false
            // if none came.
            callback.onClose(rewardVerify);
            // The next video starts loading right after closing, as the interstitial does.
            loadRewardVideo(activity);
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onVideoError() {
            callback.onError("激励视频播放出错");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            Log.d("gmlog", "csj 激励视频 奖励验证 = " + rewardVerify);
            // Qualified with RewardVideoAd.this because the parameter has the same name; without
            // it the assignment would change only the parameter.
            RewardVideoAd.this.rewardVerify = rewardVerify;
        }

        @Override
        public void onSkippedVideo() {
            callback.onSkipVideo();
        }
    };

    /**
     * When not loaded, this starts another load as a side effect and still returns false.
     */
    public boolean isReady()
    {
        // The load answers later, so this call still returns false and a later call may return
        // true; StartTest relies on this.
        if (loaded == false) {
            loadRewardVideo(activity);
        }
        return loaded;
    }

    /**
     * Stores the activity for later reloads. An empty id returns before loaded is reset or
     * anything is requested.
     */
    public void loadRewardVideo(Activity activity)
    {
        // Stored before the file is read, so even a load that fails to read its config leaves the
        // activity for showRewardVideo and later reloads.
        this.activity = activity;
        // readLine drops line breaks, which JSON does not need. If the asset is missing the error
        // is only printed and result stays empty, so the JSONObject constructor throws
        // JSONException, which is caught below, and nothing is requested.
        StringBuilder result = new StringBuilder();
        try {
            AssetManager am = activity.getAssets();
            InputStream fis = am.open("csjadconfig.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String s = null;
            while ((s = br.readLine()) != null) {
                result.append(s);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //解析数据
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            // getString throws JSONException when the key is absent, so a missing id also ends
            // without a request.
            String rewardVideoId = jsonObject.getString("rewardVideoId");
            if (rewardVideoId.length() == 0) {
                return;
            }
            // Cleared only once a request is really sent, so an empty id keeps an already loaded
            // video showable.
            this.loaded = false;
            // Created once, from the first activity passed in, and reused by every later load.
            if (adNative == null) {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            }
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
            adSlotBuilder.setCodeId(rewardVideoId);
            adSlotBuilder.setSupportDeepLink(true);
            adSlotBuilder.setExpressViewAcceptedSize(500,500);
            adNative.loadRewardVideoAd(adSlotBuilder.build(), loadListener);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("gmlog", e.getMessage());
        }
    }

    public void showRewardVideo(RewardVideoCallback cb)
    {
        this.callback = cb;
        // A null activity means no load was ever started.
        if (activity == null || loaded == false || videoAd == null) {
            cb.onError("激励视频未加载");
            return;
        }
        // Cleared before showing so a second show call cannot show the same video again.
        loaded = false;
        // Reset here so a reward from the previous show cannot carry over into this one.
        rewardVerify = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is attached before showRewardVideoAd, so that the show's own events
                // reach interactionListener.
                videoAd.setRewardAdInteractionListener(interactionListener);
                videoAd.showRewardVideoAd(activity);
            }
        });
    }
}
