// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.ChartData): the data sets of one chart kind, their value
// text and formatter, and their x/y extent.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Arrays;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    final List<T> dataSets;
    float valueTextSize = 10f;
    IValueFormatter valueFormatter;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /**
     * Stored only, since the stub chart draws no value labels.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Worked out on each call, where the library caches it until notifyDataChanged.
     */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) for (Entry e : set.entries) max = Math.max(max, e.getX());
        return max;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) for (Entry e : set.entries) max = Math.max(max, e.getY());
        return max;
    }
}
