/*
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served here): a small View
 * that draws each data set as a polyline in its colour and width, scaled to the view from the
 * left axis minimum up, with the data sets' labels in a legend under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in takes no touches. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** The stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Drops the description in this stub, unlike MPAndroidChart, which keeps it and draws its text
     * on the chart.
     */
    public void setDescription(Description description) {
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart paints its no-data text;
        // with data it draws only lines and legend, with no axis labels, grid lines or x axis
        // settings applied.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = legend.getTextSize() * density;
        float pad = 8 * density;
        float maxX = 0f;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        float left = pad;
        float top = pad;
        float right = getWidth() - pad;
        float bottom = getHeight() - pad * 2 - textSize;
        float spanX = maxX > 0 ? maxX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        float legendX = left;
        paint.setTextSize(textSize);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float x = left + (right - left) * e.getX() / spanX;
                float y = bottom - (bottom - top) * (e.getY() - minY) / spanY;
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                }
                path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(legendX, getHeight() - pad - textSize * 0.8f, legendX + textSize * 0.8f, getHeight() - pad, paint);
            paint.setColor(0xFF212121);
            canvas.drawText(set.getLabel(), legendX + textSize, getHeight() - pad, paint);
            legendX += textSize * 2 + paint.measureText(set.getLabel());
        }
    }
}
