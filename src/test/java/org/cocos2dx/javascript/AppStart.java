/*
 * Asserts nothing, and unlike the GameTest subclasses it leaves AdManager's singleton as it is.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start with Robolectric as the Android host: Android's part and no more. It
 * launches AppActivity with the manifest's application, lets the main looper run and prints the
 * app's Android log. Its name keeps the test command from running it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the SDK answers posted during setup, so that their log lines are included in what
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();
        // getLogs covers every tag, so SDK, ad and script lines all come out in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
