/*
 * Text view that draws a rounded border around itself in the current text color. The constructor
 * sets a 1dp stroke and adds padding so the text does not touch the border.
 */
package com.example.mylibraryslow.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.example.mylibraryslow.base.ScreenUtils;

/**
 * 带圆角边框的标签文字, 边框颜色随文字颜色
 */
public class BorderSlowTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BorderSlowTextView(Context context) {
        this(context, null);
    }

    public BorderSlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dip2px(1));
        int p = ScreenUtils.dip2px(4);
        // The padding is 4dp left and right and half of that top and bottom. At density 3 that is
        // 12px and 6px, after integer division.
        setPadding(p, p / 2, p, p / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is read on every draw, so after setTextColor the border follows on the next
        // redraw.
        paint.setColor(getCurrentTextColor());
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the stroke, which is centred on the rectangle,
        // from being clipped at the view edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float r = ScreenUtils.dip2px(3);
        canvas.drawRoundRect(rect, r, r, paint);
        // The border is drawn first, so the text is painted on top of it.
        super.onDraw(canvas);
    }
}
