package com.pelrotro.csjads;

/**
 * Hands on the layout ids of R.
 */
public class Layouts {
    public static final int splash = R.layout.splash;
}
