/*
 * Activity that shows one splash ad and closes itself when the ad ends. onCreate inflates the
 * splash layout, reads the slot id from the placeCode intent extra and requests the ad. A loaded
 * ad's view fills splashContainer, and the interaction listener is attached. Errors, timeouts,
 * clicks, skips and the end of the countdown all finish the Activity.
 */
package com.pelrotro.csjads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class GMSplashAd extends Activity {

    //显示开屏广告的容器,广告视图会自动填充该容器
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        splashContainer = findViewById(R.id.splashContainer);
        Intent intent = getIntent();
        // placeCode is null when the launching intent omits that extra; it is passed to the slot
        // unchanged.
        String placeCode = intent.getStringExtra("placeCode");
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeCode)//广告位id
                .setImageAcceptedSize(1080, 1920)//设置期望图片的宽高，单位px
                .build();

        // The listener fields are initialized when the object is constructed, before onCreate
        // runs, so they are non-null here.
        adNative.loadSplashAd(adSlot, splashListener);
    }

    private TTAdNative.SplashAdListener splashListener = new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int code, String message) {
            Log.d("gmlog", "CSJ Splah Error = " + message);
            finish();
        }

        @Override
        public void onTimeout() {
            finish();
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // A null ad returns without finishing, which leaves the Activity on screen.
            if (ad == null) {
                return;
            }
            View view = ad.getSplashView();
            // The view is attached only while the Activity is not already finishing; otherwise the
            // Activity closes.
            if (view != null && splashContainer != null && !GMSplashAd.this.isFinishing()) {
                splashContainer.removeAllViews();
                splashContainer.addView(view);
                ad.setSplashInteractionListener(interactionListener);
            } else {
                splashContainer.removeAllViews();
                finish();
            }
        }
    };

    private TTSplashAd.AdInteractionListener interactionListener = new TTSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            Log.d("gmlog", "CSJ Splah 被点击");
            finish();
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.d("gmlog", "CSJ Splah 展示成功");
        }

        @Override
        public void onAdSkip() {
            Log.d("gmlog", "CSJ Splah 用户点击跳过");
            finish();
        }

        @Override
        public void onAdTimeOver() {
            Log.d("gmlog", "CSJ Splah 倒计时完成关闭广告");
            finish();
        }
    };

}
