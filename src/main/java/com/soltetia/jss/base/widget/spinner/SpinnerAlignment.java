/*
 * Pairs each spinner alignment with an integer code; fromValue finds the constant for a code by
 * linear scan.
 */
package com.soltetia.jss.base.widget.spinner;

/**
 * 对齐方式
 */
public enum SpinnerAlignment {
    START(0),
    END(1),
    CENTER(2);

    public final int value;

    SpinnerAlignment(int value) {
        this.value = value;
    }

    public static SpinnerAlignment fromValue(int value) {
        for (SpinnerAlignment alignment : SpinnerAlignment.values()) {
            if (alignment.value == value) {
                return alignment;
            }
        }
        // An unknown code, e.g. 5, falls back to CENTER.
        return CENTER;
    }
}
