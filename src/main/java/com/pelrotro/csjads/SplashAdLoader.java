/*
 * Launches the GMSplashAd activity at most once for each SplashAdLoader, passing the splash slot
 * id from assets/csjadconfig.json as its "placeCode" extra. setActivity must be called before
 * checkLoaded, because checkLoaded uses the stored activity both to read the asset and to call
 * startActivity. If the file cannot be read or parsed, or the id is empty, requested stays false
 * and a later checkLoaded tries again.
 */
package com.pelrotro.csjads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the splash screen, GMSplashAd, once for the "splashId" slot.
 */
public class SplashAdLoader {
    private Activity activity = null;
    /**
     * Set only once an intent with a non-empty id is about to start, and never reset.
     */
    private boolean requested = false;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Until a splash has been requested, reads "splashId" from assets/csjadconfig.json and starts
     * GMSplashAd with it as the "placeCode" extra. An empty id requests nothing.
     */
    public void checkLoaded()
    {
        if (requested) {
            return;
        }
        // A missing asset leaves result empty, so the parse below throws JSONException, which is
        // logged, and requested stays false.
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
            String splashId = jsonObject.getString("splashId");
            if (splashId.length() == 0) {
                return;
            }
            // Set before startActivity; SplashTest checks that a second openAd starts no second
            // splash.
            requested = true;
            Intent intent = new Intent(activity, GMSplashAd.class);
            intent.putExtra("placeCode", splashId);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("gmlog", e.getMessage());
        }
    }
}
