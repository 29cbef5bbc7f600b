package com.daasuu.ei;

/** Stand-in for com.daasuu:EasingInterpolator (not served here): the curve ShineButton uses. */
public enum Ease {
    /**
     * The only constant here; the library's enum holds many curves.
     */
    QUART_OUT
}
