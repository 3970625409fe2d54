// Stand-in for MPAndroidChart (not served by any registry; a renderer, not rebuilt): an axis label's text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
