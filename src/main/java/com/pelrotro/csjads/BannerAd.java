/*
 * Shows a 320x50 dp banner pinned to the bottom centre of an Activity. setActivity must be called
 * before loadBanner or hideBanner, since both post work to that Activity's UI thread. loadBanner
 * reads the banner slot id from the csjadconfig.json asset, requests one express banner, replaces
 * any previous ad and renders it. On render success the view goes into a white container that is
 * created once and reused. Load errors, empty results, render failures, dismissal and a dislike
 * choice all hide the container rather than remove it.
 */
package com.pelrotro.csjads;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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

public class BannerAd {
    private Activity activity = null;
    /**
     * Created on the first successful render and kept afterwards; null until then, which
     * hideBanner allows for.
     */
    private ViewGroup container = null;
    /**
     * Created lazily on the UI thread by the first load and reused by later loads.
     */
    private TTAdNative adNative = null;
    /**
     * Read by the UI-thread runnable when it runs, so it refers to whichever ad was assigned last.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Converts dp to pixels with the screen density, truncating the result: at density 2.625, 320
     * dp gives 840 px, and 50 dp gives 131.25, cast to 131.
     */
    private int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Any dislike choice hides the banner; show and cancel do nothing.
     */
    private  TTAdDislike.DislikeInteractionCallback dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {}

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            hideBanner();
        }

        @Override
        public void onCancel() {}
    };

    /**
     * Posted to the UI thread, so SDK callbacks may call it. INVISIBLE keeps the container in the
     * layout, and the next successful render makes it VISIBLE again.
     */
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container !=null) {
                    container.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner()
    {
        //广告位id
        StringBuilder result = new StringBuilder();
        // The config is read again on every call, with lines joined without separators. If the
        // asset cannot be opened, result stays empty, the parse below throws, and the call ends
        // without a request.
        try {
            AssetManager am = this.activity.getAssets();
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
        //解析数据
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            // getString throws JSONException when bannerId is absent, which skips the request by
            // way of the catch at the end.
            final String bannerId = jsonObject.getString("bannerId");
            // The native ad object and the request are both created on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adNative == null) {
                        adNative = TTAdSdk.getAdManager().createAdNative(activity);
                    }
                    AdSlot.Builder builder =new AdSlot.Builder();
                    builder.setCodeId(bannerId);
                    builder.setSupportDeepLink(true);
                    builder.setAdCount(1);
                    // Accepted size of 320x50 dp, the same size the container is given in pixels
                    // below.
                    builder.setExpressViewAcceptedSize(320, 50);

                    AdSlot adslot = builder.build();
                    //请求广告数据
                    adNative.loadBannerExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.d("gmlog", "banner加载出错ErrorCode = " + code + "  ErrorMsg = " + message);
                            hideBanner();
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            // An empty result hides the container; the previous ad is not
                            // destroyed in this case.
                            if (ads.size() <= 0) {
                                hideBanner();
                                return;
                            }
                            Log.d("gmlog", "banner加载完成");
                            // Each load destroys and replaces the previous ad; render and the
                            // listeners apply to the new one.
                            if (expressAd != null) {
                                expressAd.destroy();
                            }
                            expressAd = ads.get(0);
                            // Listener setup and render are posted to the UI thread; the render
                            // result arrives through onRenderSuccess or onRenderFail.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                        @Override
                                        public void onAdDismiss() {
                                            hideBanner();
                                        }

                                        @Override
                                        public void onAdShow(View view, int type) {
                                            Log.d("gmlog", "csj Banner 展示成功");
                                        }

                                        @Override
                                        public void onAdClicked(View view, int type) {
                                            Log.d("gmlog", "csj Banner 点击");
                                        }

                                        @Override
                                        public void onRenderFail(View view, String msg, int code) {
                                            hideBanner();
                                        }

                                        @Override
                                        public void onRenderSuccess(final View view, float width, float height) {
                                            // 首次渲染时在页面底部创建banner容器
                                            if (container == null) {
                                                // A new MATCH_PARENT RelativeLayout is added on top
                                                // of the existing content, so the banner overlays
                                                // whatever the activity shows.
                                                // Both values are in px, converted from 320x50 dp.
                                                int widthPx = dpToPx(activity, 320);
                                                int heightPx = dpToPx(activity, 50);

                                                container = new FrameLayout(activity);
                                                container.setBackgroundColor(Color.parseColor("#ffffff"));
                                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx , heightPx);
                                                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                                // The bottom margin is 10 raw pixels, not converted
                                                // from dp like the size.
                                                params.setMargins(0,0,0,10);

                                                RelativeLayout rootLayout = new RelativeLayout(activity);
                                                RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                                                rootLayout.addView(container, params);
                                                // addContentView adds the overlay without replacing
                                                // the Activity's content view. This runs once,
                                                // because container is non-null afterwards.
                                                activity.addContentView(rootLayout, rootLayoutParams);
                                            }
                                            // removeAllViews drops the previous banner's view
                                            // before the new one is added, so the container holds
                                            // one view at a time.
                                            if (view != null) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        container.setVisibility(View.VISIBLE);
                                                        container.removeAllViews();
                                                        container.addView(view);
                                                    }
                                                });
                                            }else{
                                                hideBanner();
                                            }
                                        }
                                    });
                                    expressAd.setDislikeCallback(activity, dislikeCallback);
                                    expressAd.setSlideIntervalTime(30 * 1000);
                                    // Rendering starts only after both listeners are attached, so
                                    // its result reaches the listener set above.
                                    expressAd.render();
                                }
                            });
                        }
                    });
                }
            });
        } catch (JSONException e) {
            // A missing or unparsable config ends here, with nothing requested and the container
            // unchanged.
            e.printStackTrace();
        }
    }

}
