// Stand-in for MPAndroidChart (not served by any registry; a renderer, not rebuilt): the bar sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MPAndroidChart, yMax starts from zero here, so getYMax gives 0 for bars that are all
 * negative instead of their largest value.
 */
public class BarData {
    private final List<IBarDataSet> dataSets = new ArrayList<>();
    private float barWidth = 0.85f;
    private float valueTextSize = 10f;
    private float yMax;

    public BarData(List<? extends IBarDataSet> dataSets) {
        this.dataSets.addAll(dataSets);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    /** Recomputes the largest value after the sets changed. */
    public void notifyDataChanged() {
        yMax = 0f;
        for (IBarDataSet set : dataSets)
            for (BarEntry e : set.getValues()) yMax = Math.max(yMax, e.getY());
    }

    public float getYMax() {
        return yMax;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
