package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's express ad (banner and interstitial). render answers with the
 * placeholder view; showInteractionExpressAd shows it in a dialog over the activity.
 * "Not interested" reports to the dislike callback and closes that dialog.
 */
public final class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here; the SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * The stand-in has one creative, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalMillis) {}

    public void render() {
        if (view == null) {
            view = Placeholder.make(context, "#1565C0", "Not interested",
                    v -> listener.onAdClicked(v, 0),
                    v -> {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "Not interested", false);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    });
        }
        // Here render always answers onRenderSuccess with the slot's requested size, while the
        // SDK's render can answer onRenderFail instead.
        TTAdSdk.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }

    /**
     * Takes the view off the screen and lets go of it and the listeners.
     */
    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener = null;
        dislikeCallback = null;
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdDismiss());
        dialog.show();
        listener.onAdShow(view, 0);
    }
}
