/*
 * Receives an ad's error, show, dismiss, click and dislike events.
 */
package com.pelrotro.csjads;

public interface AdCallback {
    public void onError(String msg);
    public void onShow();
    public void onDismiss();
    public void onClick();
    public void onDislike(String reason);
}
