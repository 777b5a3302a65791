/*
 * Static entry points called from the game's script side. They report the network type, show and
 * hide ads through AdManager, and copy text to the clipboard. Queries answer directly with a
 * return value. Ad results and clipboard replies are instead posted to the GL thread, where they
 * evaluate bridge_callback with a JSON string holding action and data. All methods get the
 * activity and its system services through AppActivity.getInstance(). openUserPrivacy, vibrate and
 * openNativeAd only write to the log.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelrotro.csjads.AdCallback;
import com.pelrotro.csjads.AdManager;
import com.pelrotro.csjads.RewardVideoCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaBridge {


    //0-no-network 1-mobile 2-wifi -1-other
    public static int getNetworkType() {
        // Returns 0 when there is no active network or it is not available. It returns 1 for a
        // connected mobile network and 2 for connected Wi-Fi. Any other available network gives
        // -1, whether it is not yet CONNECTED or is another type such as Ethernet. Example: an
        // available Wi-Fi network in the CONNECTING state fails both checks and returns -1.
        Log.d("gmlog", "getNetworkType ");
        ConnectivityManager connectivity = (ConnectivityManager) AppActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            //判定是移动网络还是WIFI
            if (activeNetwork.getState() == NetworkInfo.State.CONNECTED && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) { //移动网络
                return 1;
            } else if (activeNetwork.getState() == NetworkInfo.State.CONNECTED && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) { //WIFI
                return 2;
            }
            return -1;
        } else {
            return 0;
        }
    }

    public static void openUserPrivacy() {
        // Only logs; nothing is opened.
        Log.d("gmlog", "openUserPrivacy ");
    }

    public static void vibrate(int vibrateType) {
        // Only logs vibrateType; the device does not vibrate.
        Log.d("gmlog", "vibrate " + vibrateType);
    }




    public static void openAd(final String adType) {
        Log.d("gmlog", "openAd " + adType);
        // A switch on a String throws NullPointerException for a null adType; a type that matches
        // no case does nothing and sends script no message.
        switch (adType) {
            case "video":
                boolean videoReady = AdManager.getInstance().isRewardVideoReady();
                Log.d("aaaaaaaaaaaaa", " f: " + videoReady);

                // When no reward video is ready, nothing is shown and no bridge_callback is sent,
                // so script gets no answer for this request.
                if(videoReady){
                    AdManager.getInstance().showRewardVideo(new RewardVideoCallback() {
                        @Override
                        public void onError(String reason) {
                            Log.d("aaaaaaaaaaa", "onError");
                            // A video that fails to play earns nothing, so script hears video_close.
                            onClose(false);
                        }

                        @Override
                        public void onClose(boolean isVerify) {
                            Log.d("aaaaaaaaaaa", "onClose");

                            // isVerify true reports video_success to script, and false reports
                            // video_close.
                            // Script evaluation is moved to the GL thread, so the ad callback
                            // thread never calls evalString directly.
                            AppActivity.getInstance().runOnGLThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The JSON goes inside single quotes in the evaluated script,
                                    // so a payload must not contain a single quote; these fixed
                                    // strings use only double quotes.
                                    String str = "";
                                    if(isVerify){
                                        str = "{\"action\":\"ad\",\"data\":\"video_success\"}";
                                    }else{
                                        str = "{\"action\":\"ad\",\"data\":\"video_close\"}";
                                    }
                                    Cocos2dxJavascriptJavaBridge.evalString("bridge_callback('" + str + "')");
                                }
                            });
                        }

                        @Override
                        public void onSkipVideo() {
                            // Skip, click and completion only log; script learns the outcome only
                            // through onClose.
                            Log.d("aaaaaaaaaaa", "onSkipVideo");

                        }

                        @Override
                        public void onClick() {
                            Log.d("aaaaaaaaaaa", "onClick");

                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("aaaaaaaaaaa", "onVideoComplete");

                        }
                    });
                }

                break;
            case "banner":
                // Shows the banner without a readiness check and sends script no callback.
                AdManager.getInstance().showBanner();
                break;
            case "interstitialAd":
                AdManager.getInstance().isInterstitialReady();

                AdManager.getInstance().showInterstitial(new AdCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onDismiss() {
                        // A dismiss and an error report back to script; onDislike sends no message.
                        final String callbackMsg = "{\"action\":\"ad\",\"data\":\"interstitialAd_success\"}";
                        // As with the reward video, evalString runs on the GL thread, not on the
                        // ad callback's thread.
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("bridge_callback('" + callbackMsg + "')");
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // Delegating to onDismiss means a failed interstitial also reaches script
                        // as interstitialAd_success, so script cannot tell the two apart.
                        onDismiss();
                    }

                    @Override
                    public void onDislike(String reason) {

                    }

                });

                break;
        }
    }



    //top:上边距 bottom:下边距 left:左边距 right:右边距
    public static void openNativeAd(float top, float bottom, float left, float right) {
        // Only logs the four margins; no native ad is loaded or shown.
        Log.d("gmlog", "openNativeAd ");
        Log.d("gmlog", "top:" + top + " bottom:" + bottom + " left:" + left + " right:" + right);
    }

    public static void closeAd(String adType) {
        Log.d("gmlog", "closeAd " + adType);
        // Only "banner" has an effect, by hiding it; "nativeAd" and unknown types do nothing. A
        // null adType throws in the switch.
        switch (adType) {
            case "banner":
                AdManager.getInstance().hideBanner();
                break;
            case "nativeAd":
                break;
        }
    }


    public static boolean isAdReady(String adType) {
        Log.d("gmlog", "isAdReady " + adType);
        // The reward video and the interstitial answer whether one is loaded; other types answer true.
        switch (adType) {
            case "video":
                return AdManager.getInstance().isRewardVideoReady();
            case "interstitialAd":
                return AdManager.getInstance().isInterstitialReady();
        }
        // Types not handled above, including "banner" and any unknown string, are reported as
        // ready.
        return true;
    }


    public static void customBridgeFunc(final String action, String data) {
        Log.d("gmlog", "customBridgeFunc action: " + action + " data: " + data);
        // Unknown actions and "test" do nothing and send no reply.
        switch (action) {
            case "copyText":
                ClipboardManager clipboard = (ClipboardManager) AppActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard is set on the calling thread before the reply is posted, so script
                // receives its callback only after the copy has been made.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", data));
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // data is on the clipboard; the reply is this fixed payload, whatever data holds.
                        String callbackMsg = "{\"action\":\"custom\",\"data\":\"123\"}";
                        Cocos2dxJavascriptJavaBridge.evalString("bridge_callback('" + callbackMsg + "')");
                    }
                });
                break;
            case "test":
                break;
        }
    }


}
