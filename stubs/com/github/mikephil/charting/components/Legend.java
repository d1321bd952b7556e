/*
 * Stand-in for MPAndroidChart's Legend: the size of the labels under the chart, given in dp.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private float textSizeDp = 10f;

    public void setTextSize(float size) {
        textSizeDp = size;
    }

    public float getTextSize() {
        return textSizeDp;
    }
}
