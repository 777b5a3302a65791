/*
 * Keeps the created activity in a static field and passes it to AdManager's init on every
 * onCreate. getInstance returns null until the first onCreate and the latest created activity
 * after that.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.pelrotro.csjads.AdManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity and the program's start. It keeps itself for JavaBridge and starts the ads.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity instance = null;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AdManager.getInstance().init(this);
    }
}
