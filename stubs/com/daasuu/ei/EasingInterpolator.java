package com.daasuu.ei;

import android.view.animation.Interpolator;

/** Stand-in for com.daasuu:EasingInterpolator (not served here). */
public class EasingInterpolator implements Interpolator {
    /** Only QUART_OUT is asked for. */
    public EasingInterpolator(Ease ease) {
    }

    /**
     * Always quart-out, ignoring the constructor's Ease, unlike the library.
     */
    @Override
    public float getInterpolation(float input) {
        // QUART_OUT: fast start, slowing to the end.
        float rest = 1f - input;
        return 1f - rest * rest * rest * rest;
    }
}
