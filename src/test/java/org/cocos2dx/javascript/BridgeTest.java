/*
 * Checks JavaBridge functions that do not involve ads: customBridgeFunc("copyText") copies its
 * data to the clipboard and replies to the script, and getNetworkType maps the active network to a
 * number. The network state is set through Robolectric's ConnectivityManager shadow.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class BridgeTest extends GameTest {
    @Test
    public void copyTextPutsDataOnTheClipboardAndReplies() {
        AppActivity activity = launch();
        JavaBridge.customBridgeFunc("copyText", "invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The reply carries the fixed data "123", whatever text was copied.
        assertEquals(Collections.singletonList("bridge_callback('{\"action\":\"custom\",\"data\":\"123\"}')"), scripts());
    }

    @Test
    public void networkTypeTellsWifiMobileAndNone() {
        AppActivity activity = launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The mapping under test is Wi-Fi to 2, mobile to 1 and no active network to 0.
        assertEquals(2, JavaBridge.getNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, JavaBridge.getNetworkType());
        // A null active network is how the test stands for having no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, JavaBridge.getNetworkType());
    }
}
