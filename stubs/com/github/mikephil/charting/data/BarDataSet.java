// Stand-in for MPAndroidChart (not served by any registry; a renderer, not rebuilt): a labelled set of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor and setValues copy the entries into the set's own list, so later changes to the
 * caller's list don't reach it. MPAndroidChart's DataSet keeps the list it is given, and setValues
 * there also recalculates its bounds.
 */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> values = new ArrayList<>();
    private final String label;
    private int color = 0xFF8CEAFF;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        if (values != null) this.values.addAll(values);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public List<BarEntry> getValues() {
        return values;
    }

    public void setValues(List<BarEntry> values) {
        this.values.clear();
        if (values != null) this.values.addAll(values);
    }

    public void clear() {
        values.clear();
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
