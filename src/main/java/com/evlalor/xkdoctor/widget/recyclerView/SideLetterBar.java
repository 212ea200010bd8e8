/*
 * Draws the 27 entries of b, A to Z and then "#", in equal-height slots down the view and
 * highlights the chosen one. Touch down and move map the y position to a slot. When the slot
 * changes, the view updates choose, notifies the listener and shows the letter in the optional
 * overlay TextView. Any other action clears the choice and hides the overlay, and every touch is
 * consumed.
 */
package com.evlalor.xkdoctor.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏：按下或滑到某个字母时回调，并在浮层中放大显示该字母
 */
public class SideLetterBar extends View {
    /**
     * Drawing and touch handling both divide the height by its length, so a given slot means the
     * same letter in both.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into b of the highlighted letter; -1 while no touch is active.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp in pixels, so it follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 触摸时显示当前字母的浮层
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // E.g. a height of 540 gives 20 px per letter.
        float singleHeight = (float) getHeight() / b.length;
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#4785FF") : Color.parseColor("#666666"));
            // Shifts the baseline so the glyph's middle sits at the slot centre; e.g. ascent -11
            // and descent 3 move it down 4 px.
            canvas.drawText(b[i], getWidth() / 2f, singleHeight * i + singleHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. height 540 and y 130 give 130/540*27 = 6.5, truncated to 6, which is "G". A y
        // slightly above the top truncates toward zero to 0, and other out-of-range values are
        // filtered below.
        int index = (int) (event.getY() / getHeight() * b.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Repeated reports of the same slot are skipped, so the listener fires once per
                // change of letter.
                if (index != choose && index >= 0 && index < b.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(b[index]);
                    }
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(b[index]);
                    }
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action reset the highlight.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Always true, so the view keeps receiving the later MOVE and UP events of the gesture.
        return true;
    }
}
