/*
 * Stand-in for MPAndroidChart's AxisBase: the stand-in chart draws no grid lines and no axis
 * labels, so turning them off asks nothing of it.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
