// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.CombinedChart): a plain renderer for bar and line data on
// a shared x axis: bars, the line through its points, and the x labels of the axis formatter; the
// no-data text while there is no data. Zoom, grid and value-label settings are accepted.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChart extends View {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Description, legend and both y axes are kept but never drawn, unlike MPAndroidChart.
     */
    private Description description = new Description();
    private CombinedData data;
    private String noDataText = "No chart data available.";
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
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

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setDrawGridBackground(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setDrawBorders(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setPinchZoom(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setScaleXEnabled(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setScaleYEnabled(boolean enabled) {
        // plain renderer: no value labels, grid, borders or zoom to switch
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        BarData bars = data == null ? null : data.getBarData();
        LineData line = data == null ? null : data.getLineData();
        if (bars == null && line == null) {
            paint.setColor(0xFF999999);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : -0.5f;
        float xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum()
                : Math.max(bars != null ? bars.getXMax() : 0, line != null ? line.getXMax() : 0) + 0.5f;
        // One scale from 0 serves all sets, whatever their axis dependency; MPAndroidChart scales
        // each y axis on its own.
        float yMax = Math.max(1, Math.max(bars != null ? bars.getYMax() : 0, line != null ? line.getYMax() : 0));
        float bottom = getHeight() - 16 * density, top = 8 * density;
        float unit = getWidth() / Math.max(0.001f, xMax - xMin), yUnit = (bottom - top) / yMax;
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && bars != null) {
                for (BarDataSet set : bars.getDataSets()) {
                    paint.setColor(set.getColor());
                    for (BarEntry e : set.getValues()) {
                        float cx = (e.getX() - xMin) * unit, half = bars.getBarWidth() * unit / 2;
                        canvas.drawRect(cx - half, bottom - e.getY() * yUnit, cx + half, bottom, paint);
                    }
                }
            } else if (order == DrawOrder.LINE && line != null) {
                for (LineDataSet set : line.getDataSets()) {
                    paint.setColor(set.getColor());
                    paint.setStrokeWidth(set.getLineWidth() * density);
                    Entry prev = null;
                    // No circles are drawn at the points, although MPAndroidChart draws them by
                    // default.
                    for (Entry e : set.getValues()) {
                        if (prev != null) canvas.drawLine((prev.getX() - xMin) * unit, bottom - prev.getY() * yUnit,
                                (e.getX() - xMin) * unit, bottom - e.getY() * yUnit, paint);
                        prev = e;
                    }
                }
            }
        }
        // Labels always go at the bottom, whatever setPosition says; MPAndroidChart honours the
        // position.
        if (xAxis.getValueFormatter() != null) {
            paint.setColor(xAxis.getTextColor());
            for (int i = (int) Math.ceil(xMin); i <= xMax; i++) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i), (i - xMin) * unit, getHeight() - 4 * density, paint);
            }
        }
    }
}
