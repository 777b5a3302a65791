package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's bridge into the game's script. There is no script engine to
 * run the script in, so evalString writes it to the Android log under the tag "Cocos2dxJS".
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJS", script);
    }
}
