// Stand-in for MPAndroidChart (not served by any registry; a renderer, not rebuilt): the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
