package com.flurry.android;

/**
 * Holds a single int; the byte constructor ignores its argument.
 */
final class z {
    int a;

    private z() {
    }

    z(byte b) {
        this();
    }
}
