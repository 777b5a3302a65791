/*
 * Loads one 320x320 dp express interstitial and shows it on request. loadInterstitial reads
 * interstitialId from the csjadconfig.json asset, clears loaded and requests one ad; loadListener
 * stores the first ad and sets loaded. showInterstitial clears loaded, attaches the listeners and
 * renders. onRenderSuccess then displays the ad, and onAdDismiss or onRenderFail start the next
 * load. The AdCallback from the latest showInterstitial receives show, click, dismiss, error and
 * dislike events.
 */
package com.pelrotro.csjads;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAd {
    /**
     * Replaced on each showInterstitial call; listener events reach only the latest one.
     */
    private AdCallback callback =null;
    private Activity activity = null;
    /**
     * True only between a successful load and the next showInterstitial or loadInterstitial, so a
     * loaded ad is shown at most once.
     */
    private boolean loaded = false;
    private TTAdNative adNative =null;
    private TTNativeExpressAd expressAd =null;
    TTAdNative.NativeExpressAdListener loadListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            Log.d("gmlog", "csj 插屏广告加载失败 Error = " + message);
            loaded = false;
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // With no ad returned, loaded stays false, since loadInterstitial cleared it before
            // the request.
            if (ads.size() > 0) {
                Log.d("gmlog", "csj 插屏广告加载成功");
                loaded = true;
                expressAd = ads.get(0);
            }else{
                Log.d("gmlog", "csj 插屏广告加载失败  没有广告填充");
            }
        }
    };

    private TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdDismiss() {
            if (callback != null) {
                callback.onDismiss();
            }
            // Dismissal starts the next load with the stored Activity, so a following
            // showInterstitial can have an ad.
            loadInterstitial(activity);
            Log.d("gmlog", "csj 插屏广告 关闭事件" );
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.d("gmlog", "csj 插屏广告 展示成功" );
            if (callback != null) {
                callback.onShow();
            }
        }

        @Override
        public void onAdClicked(View view, int type) {
            Log.d("gmlog", "csj 插屏广告 点击事件" );
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            if (callback != null) {
                callback.onError(msg);
            }
            loadInterstitial(activity);
            Log.d("gmlog", "csj 插屏广告渲染失败 Errorcode = " + code + "  ErrorMsg = " + msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Log.d("gmlog", "csj 插屏广告渲染成功" );
            // The ad is displayed only once rendering succeeds; showInterstitial itself only
            // starts rendering.
            expressAd.showInteractionExpressAd(activity);
        }
    };

    private TTAdDislike.DislikeInteractionCallback dislikeListener = new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            if (callback != null) {
                callback.onDislike(value);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Starts a new request when not loaded. The load finishes later, so this call still returns
     * false, and a later call may return true.
     */
    public boolean isReady()
    {
        if (loaded == false) {
            loadInterstitial(activity);
        }
        return loaded;
    }

    public void loadInterstitial(Activity activity)
    {
        this.activity = activity;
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
        String strJson =result.toString();
        String interstitialId = "";
        //解析数据
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            interstitialId = jsonObject.getString("interstitialId");
            // An empty id returns before loaded is cleared, so no request is made and the flag
            // keeps its value.
            if (interstitialId.length() == 0) {
                return;
            }
            // Cleared before the request, so isReady reports false until loadListener stores the
            // new ad.
            this.loaded = false;
            if (adNative == null) {
                adNative= TTAdSdk.getAdManager().createAdNative(activity);
            }
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
            adSlotBuilder.setCodeId(interstitialId);
            adSlotBuilder.setSupportDeepLink(true);
            adSlotBuilder.setAdCount(1);
            //模板广告，需要设置期望个性化模板广告的大小,单位dp
            adSlotBuilder.setExpressViewAcceptedSize(320,320);
            AdSlot adSlot = adSlotBuilder.build();
            adNative.loadInteractionExpressAd(adSlot,loadListener);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("gmlog", e.getMessage());
        }
    }
    public void showInterstitial(AdCallback cb)
    {
        this.callback = cb;
        // Without an Activity, a loaded flag or an ad, the caller gets onDismiss rather than
        // onError, and nothing is rendered.
        if (activity == null || loaded == false || expressAd == null) {
            callback.onDismiss();
            return;
        }
        // Cleared before rendering, so a second call, or isReady, does not treat this ad as still
        // available.
        loaded = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.setDislikeCallback(activity,dislikeListener);
                expressAd.render();
            }
        });
    }


}
