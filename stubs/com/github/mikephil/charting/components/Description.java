/*
 * Stand-in for MPAndroidChart's Description: a chart's caption; the app sets none.
 */
package com.github.mikephil.charting.components;

public class Description {
}
