/*
 * Base class for the Robolectric tests. newProcess clears AdManager's static singleton before each
 * test, so launch goes through a fresh init. The helpers launch AppActivity, init the SDK again,
 * run the main looper, read the log, tap views and read private fields. SDK answers are seen only
 * after idle, because TTAdSdk posts every answer to the main looper.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelrotro.csjads.AdManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts each test as a new process would: no AdManager yet, and the manifest's application
 * already created by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    @Before
    public void newProcess() throws Exception {
        // The field name must match AdManager's static field; if it is renamed, every test fails
        // here.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The owner passed is null because the field is static.
        instance.set(null, null);
    }

    /** Android launching the app's launcher activity. */
    protected static AppActivity launch() {
        // setup drives the activity through create, start and resume, so onCreate runs AdManager's
        // init before the test goes on.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** A new init of the SDK, as GMApplication makes, with this appId. */
    protected static void initSdk(String appId) {
        // init sets the SDK's initialized flag at once, so the very next load already sees it; the
        // callbacks are empty because the tests only need that flag.
        TTAdSdk.init(null, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {}

            @Override
            public void fail(int code, String message) {}
        });
    }

    /** Runs what is posted to the main thread, the SDK's answers among them. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Android log lines under this tag, oldest first. */
    protected static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** What the Java side handed to the game's script, oldest first. */
    protected static List<String> scripts() {
        // Script calls are read back from the Android log under the tag Cocos2dxJS.
        return log("Cocos2dxJS");
    }

    /** A user's tap on the button with this text. */
    protected static void press(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches views whose text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; if no view matches, get throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass is
        // not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
