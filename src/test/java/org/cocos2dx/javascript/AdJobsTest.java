/*
 * Robolectric tests that drive banner, interstitial and reward video through JavaBridge.openAd and
 * closeAd. Each test launches AppActivity, uses idle to run the answers that TTAdSdk posts to the
 * main looper, and compares the lines logged under Cocos2dxJS, which scripts() reads, with the
 * exact script lines held in the constants.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelrotro.csjads.AdManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdJobsTest extends GameTest {
    /**
     * An interstitial that closes and one that fails to render both give this line, as
     * adsThatFailToShowStillAnswerTheScript shows.
     */
    private static final String INTERSTITIAL_CLOSED = "bridge_callback('{\"action\":\"ad\",\"data\":\"interstitialAd_success\"}')";
    private static final String VIDEO_SUCCESS = "bridge_callback('{\"action\":\"ad\",\"data\":\"video_success\"}')";
    private static final String VIDEO_CLOSE = "bridge_callback('{\"action\":\"ad\",\"data\":\"video_close\"}')";

    @Test
    public void bannerShowsAtTheBottomUntilClosedOrDisliked() {
        AppActivity activity = launch();
        JavaBridge.openAd("banner");
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is the first child of the content view's first child; the test
        // depends on this nesting.
        ViewGroup container = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        JavaBridge.closeAd("banner");
        // Asserted without idle, so hiding happens at once and the view is kept rather than
        // removed.
        assertEquals(View.INVISIBLE, container.getVisibility());
        JavaBridge.openAd("banner");
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        // Taps the "Not interested" button on the rendered ad, which goes to the dislike callback.
        press(container, "Not interested");
        assertEquals(View.INVISIBLE, container.getVisibility());
        JavaBridge.openAd("banner");
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Still one child after reopening, so showing the banner again does not add a second ad
        // view.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void closingTheInterstitialAnswersTheScriptAndLoadsTheNext() {
        launch();
        JavaBridge.openAd("interstitialAd");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is sent to the script while the dialog is showing.
        assertTrue(scripts().isEmpty());

        // A back press dismisses the dialog, and the dialog's dismiss listener then calls
        // onAdDismiss.
        dialog.onBackPressed();
        idle();
        assertEquals(Collections.singletonList(INTERSTITIAL_CLOSED), scripts());
        // The next interstitial is already loaded once the looper has run.
        assertTrue(AdManager.getInstance().isInterstitialReady());
    }

    @Test
    public void interstitialNotYetLoadedAnswersTheScriptAtOnce() {
        // An empty appId makes TTAdSdk.init fail, so every load answers onError.
        initSdk("");
        launch();
        idle();
        JavaBridge.openAd("interstitialAd");
        // Checked without idle, so the answer for an unloaded interstitial is sent at once and no
        // dialog opens.
        assertEquals(Collections.singletonList(INTERSTITIAL_CLOSED), scripts());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rewardVideoWatchedToTheEndEarnsTheReward() {
        launch();
        JavaBridge.openAd("video");
        idle();
        // Moves the main looper's clock on by 15 seconds, so that tasks delayed by up to that long
        // run before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(Collections.singletonList(VIDEO_SUCCESS), scripts());
        assertTrue(AdManager.getInstance().isRewardVideoReady());
    }

    @Test
    public void rewardVideoSkippedEarnsNothing() {
        launch();
        JavaBridge.openAd("video");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Skip is tapped before the time passes, so the close gives VIDEO_CLOSE instead of
        // VIDEO_SUCCESS.
        press(dialog.getWindow().getDecorView(), "Skip");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        dialog.onBackPressed();
        idle();
        assertEquals(Collections.singletonList(VIDEO_CLOSE), scripts());
    }

    @Test
    public void adsThatFailToShowStillAnswerTheScript() throws Exception {
        launch();
        JavaBridge.openAd("interstitialAd");
        // Private fields are read by reflection, so these names must match AdManager and the ad
        // classes.
        Object interstitial = field(AdManager.getInstance(), "interstitialAd");
        ((TTNativeExpressAd.AdInteractionListener) field(interstitial, "interactionListener")).onRenderFail(null, "render failed", 1);
        assertEquals(Collections.singletonList(INTERSTITIAL_CLOSED), scripts());

        JavaBridge.openAd("video");
        idle();
        Object video = field(AdManager.getInstance(), "rewardVideoAd");
        ((TTRewardVideoAd.RewardAdInteractionListener) field(video, "interactionListener")).onVideoError();
        // A video error also gives VIDEO_CLOSE; the list keeps both lines, oldest first.
        assertEquals(Arrays.asList(INTERSTITIAL_CLOSED, VIDEO_CLOSE), scripts());
    }
}
