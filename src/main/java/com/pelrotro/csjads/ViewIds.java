package com.pelrotro.csjads;

/**
 * Hands on the view ids of R.
 */
public class ViewIds {
    public static final int splashContainer = R.id.splashContainer;
}
