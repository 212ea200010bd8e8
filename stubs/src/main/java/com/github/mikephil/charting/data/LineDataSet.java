// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.LineDataSet): a series drawn as a line through circles.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /**
     * The library's default is 2.5.
     */
    float lineWidth = 1f;
    int circleColor = 0xFF8CEAFF;
    int circleHoleColor = 0xFFFFFFFF;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Only the first colour is kept.
     */
    public void setCircleColors(int... colors) {
        if (colors.length > 0) circleColor = colors[0];
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }
}
