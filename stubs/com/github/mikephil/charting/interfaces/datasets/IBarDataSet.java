// Stand-in for MPAndroidChart (not served by any registry; a renderer, not rebuilt): a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();

    int getColor();

    boolean isDrawValuesEnabled();
}
