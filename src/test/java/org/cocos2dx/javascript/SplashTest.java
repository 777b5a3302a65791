/*
 * Tests the splash path. The first JavaBridge.openAd of any kind starts GMSplashAd once, with the
 * configured placeCode. GMSplashAd shows its ad until its countdown ends or Skip is pressed, and
 * it finishes at once when the intent carries no placeCode. splash() builds GMSplashAd from the
 * given intent and runs the looper so that the SDK's load answer arrives.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelrotro.csjads.GMSplashAd;
import com.pelrotro.csjads.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends GameTest {
    private static GMSplashAd splash(Intent intent) {
        GMSplashAd splash = Robolectric.buildActivity(GMSplashAd.class, intent).setup().get();
        idle();
        return splash;
    }

    @Test
    public void firstShowCallStartsTheSplashOnce() {
        AppActivity activity = launch();
        JavaBridge.openAd("banner");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GMSplashAd.class.getName(), started.getComponent().getClassName());
        // This must equal the splashId in the csjadconfig.json asset the tests run with, since
        // SplashAdLoader copies it unchanged.
        assertEquals("887000001", started.getStringExtra("placeCode"));

        JavaBridge.openAd("interstitialAd");
        // Nothing is started this time, because SplashAdLoader's requested flag is already true.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashShowsItsAdUntilTheCountdownEndsOrSkip() {
        AppActivity activity = launch();
        JavaBridge.openAd("banner");
        Intent intent = shadowOf(activity).getNextStartedActivity();

        GMSplashAd counted = splash(intent);
        ViewGroup container = counted.findViewById(R.id.splashContainer);
        // The container holds exactly one view, the loaded ad.
        assertEquals(1, container.getChildCount());
        assertFalse(counted.isFinishing());
        // Five seconds of main-looper time are enough for the countdown to run out; isFinishing
        // shows that finish was called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(counted.isFinishing());

        GMSplashAd skipped = splash(intent);
        press(skipped.findViewById(R.id.splashContainer), "Skip");
        assertTrue(skipped.isFinishing());

        // An intent without a placeCode extra makes the splash finish right away.
        assertTrue(splash(new Intent(activity, GMSplashAd.class)).isFinishing());
    }
}
