/*
 * Keeps one full-screen video ad loaded, sized and oriented for the Activity. loadFullScreenVideo
 * reads intersVideoId from the csjadconfig.json asset, clears loaded and requests the ad.
 * videoListener stores the result and sets loaded, or clears the flag on error. isLoaded also
 * works as a retry, starting a new load whenever the flag is false.
 */
package com.pelrotro.csjads;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialVideoAd {
    private Activity activity = null;
    private AdCallback callback =null;
    /**
     * Set only by videoListener on success; cleared before each request and on error.
     */
    private boolean loaded = false;
    private TTAdNative adNative =null;
    private TTFullScreenVideoAd videoAd;

    /**
     * Returns the flag as it was; any load it starts finishes later through videoListener, so that
     * call returns false.
     */
    public boolean isLoaded()
    {
        if (loaded == false) {
            loadFullScreenVideo(activity);
        }
        return loaded;
    }

    public void loadFullScreenVideo(Activity activity)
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
        String intersVideoId = "";
        //解析数据
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            intersVideoId = jsonObject.getString("intersVideoId");
            // An empty id ends the load before loaded is cleared or any request is made.
            if (intersVideoId.length() == 0) {
                return;
            }
            this.loaded = false;
            if (adNative == null) {
                adNative= TTAdSdk.getAdManager().createAdNative(activity);
            }
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
            adSlotBuilder.setCodeId(intersVideoId);
            adSlotBuilder.setSupportDeepLink(true);
            //模板广告，需要设置期望个性化模板广告的大小,单位dp
            adSlotBuilder.setExpressViewAcceptedSize(500,500);
            //根据横竖屏设置
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Orientation is taken from the Activity's configuration when the request is
                // built: 2 for landscape, 1 otherwise.
                adSlotBuilder.setOrientation(2);//横屏
            }else{
                adSlotBuilder.setOrientation(1);//竖屏
            }
            AdSlot adSlot = adSlotBuilder.build();
            adNative.loadFullScreenVideoAd(adSlot,videoListener);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("gmlog", e.getMessage());
        }
    }

    /**
     * loaded is set in onFullScreenVideoAdLoad, not in the empty onFullScreenVideoCached.
     */
    TTAdNative.FullScreenVideoAdListener videoListener = new  TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            loaded = false;
            Log.d("gmlog", "FullScreenVideo onError = " + message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            loaded = true;
            videoAd = ad;
            Log.d("gmlog", "FullScreenVideo loadSuccess");
        }

        @Override
        public void onFullScreenVideoCached() {

        }
    };

}
