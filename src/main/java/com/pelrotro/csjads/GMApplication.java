/*
 * Sets up the ad SDK when the app process starts. onCreate reads appId from the csjadconfig.json
 * asset and reads the app's label, then passes both, with fixed display, download and process
 * settings, to TTAdSdk.init. The init callback only logs the outcome. Each helper handles its own
 * errors, so a missing config or label still reaches init with an empty appId or the fallback
 * name.
 */
package com.pelrotro.csjads;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GMApplication  extends Application {

    /**
     * Returns an empty string when the asset cannot be read or has no appId; both failures are
     * only printed.
     */
    private String readAppId() {
        StringBuilder result = new StringBuilder();
        try {
            AssetManager am = getAssets();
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
        String appId = "";
        //解析数据
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            appId = jsonObject.getString("appId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * Looks up the label resource from the package's ApplicationInfo. Any Throwable, such as a
     * missing label resource, is logged and leaves the fallback name in place.
     */
    public String getAppName() {
        String appName = "exampleapp";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = getResources().getString(labelRes);
        } catch (Throwable e) {
            Log.d("gmlog", "getAppName >> e:"+ e.toString());
        }
        return appName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both values are read before the builder is made, because the config passed to init needs
        // them.
        String appId = readAppId();
        final String appName = getAppName();
        Log.d("gmlog", appName + ":appId = " + appId);
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder.appId(appId);//AppId
        builder.useTextureView(true);//使用TextureView控件播放视频
        builder.appName(appName);//appName
        builder.titleBarTheme(1);//落地页主题
        builder.allowShowNotify(true);//是否允许sdk展示通知栏提示
        builder.debug(false);//测试阶段打开，可以通过日志查看错误原因，最终打包前关闭
        builder.directDownloadNetworkType(4);//允许直接下载的网络状态
        builder.supportMultiProcess(false);

        // Either callback only logs; no other class is told the result.
        TTAdSdk.init(GMApplication.this, builder.build(), new TTAdSdk.InitCallback() {//传入context、配置和初始化之后的回调监听
            @Override
            public void fail(int code, String message) {
                Log.d("gmlog", "CSJ 广告初始化失败Error = " + message);
                Log.d("gmlog", "CSJ 广告初始化失败ErrorCode = " + code);
            }

            @Override
            public void success() {
                Log.d("gmlog", "CSJ 广告初始化成功 申请用户权限");
            }
        });
    }
}
