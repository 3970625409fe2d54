// Stand-in for MPAndroidChart's bar chart (not served by any registry; a renderer, not rebuilt): it draws the data's
// bars plainly over the axes' range, with the x labels and, while few enough bars show, the values above them;
// with no data it shows the no-data text. Only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes the data's new range into the axes. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        data.notifyDataChanged();
        float xMax = 0f;
        for (IBarDataSet set : data.getDataSets())
            for (BarEntry e : set.getValues()) xMax = Math.max(xMax, e.getX());
        // Axes start at fixed bounds here, x at -0.5 and both y axes at 0, rather than at the
        // data's minimums as in the library.
        xAxis.calculate(-0.5f, xMax + 0.5f);
        axisLeft.calculate(0f, data.getYMax());
        axisRight.calculate(0f, data.getYMax());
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

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * Only stored: nothing here reads it, so the chart offers no pinch zoom, unlike the library.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * The legend, description, y axis labels and grid lines are not drawn here, though the library
     * draws them when they are enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(0xFF000000);
            paint.setTextSize(px(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float labelSpace = xAxis.isEnabled() ? px(xAxis.getTextSize()) * 1.5f : 0f;
        float top = 0f;
        float bottom = getHeight() - labelSpace;
        float xMin = xAxis.mAxisMinimum;
        float xRange = Math.max(1f, xAxis.mAxisMaximum - xMin);
        float yRange = Math.max(1f, axisLeft.mAxisMaximum - axisLeft.mAxisMinimum);
        float unit = getWidth() / xRange;
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        int visible = 0;
        for (IBarDataSet set : data.getDataSets()) visible += set.getValues().size();
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float cx = (e.getX() - xMin) * unit;
                float half = data.getBarWidth() * unit / 2f;
                float barTop = bottom - (e.getY() - axisLeft.mAxisMinimum) / yRange * (bottom - top);
                if (drawBarShadow) {
                    paint.setColor(0x22000000);
                    canvas.drawRect(cx - half, top, cx + half, bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half, barTop, cx + half, bottom, paint);
                if (set.isDrawValuesEnabled() && visible <= maxVisibleValueCount) {
                    paint.setColor(0xFF000000);
                    paint.setTextSize(px(data.getValueTextSize()));
                    // Values are printed with String.valueOf, so 12f shows as "12.0", rather than
                    // through the data set's value formatter as in the library.
                    canvas.drawText(String.valueOf(e.getY()), cx, drawValueAboveBar ? barTop - 4 : barTop + paint.getTextSize(), paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(px(xAxis.getTextSize()));
            int count = Math.max(1, xAxis.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = (float) Math.ceil(xMin) + i * (xRange / count);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), (value - xMin) * unit, getHeight() - 4, paint);
            }
        }
    }
}
