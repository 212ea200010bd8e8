/*
 * Signature pad view that adds finger movement to a single Path and redraws the whole path on each
 * touch. It can export a tightly cropped transparent bitmap of the strokes. The path builds up
 * across strokes until clear resets it and the drawn flag together.
 */
package cn.org.bjca.sdk.core.v3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：记录手指轨迹，按笔迹范围裁出签名图片
 */
public class DrawView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();
    /**
     * Becomes true only on a move or up event, so a lone down event still counts as empty for
     * getResizeBitmap.
     */
    private boolean mDrawn = false;

    public DrawView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    public void clear() {
        mPath.reset();
        mDrawn = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mDrawn = true;
                break;
            default:
                // Other actions, such as cancel, are ignored by returning false; returning true
                // for down is what lets this view receive the move and up events that follow.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 只含笔迹的图片（透明底，四周留出笔宽）；未书写时为 null
     */
    public Bitmap getResizeBitmap() {
        if (!mDrawn) {
            return null;
        }
        RectF bounds = new RectF();
        mPath.computeBounds(bounds, true);
        // Example: bounds with left 10, top 20, width 100 and height 50, at stroke width 4, give
        // pad 4, a 108 by 58 bitmap and a translate of (-6, -16), so the stroke's outer edge stays
        // inside.
        int pad = (int) Math.ceil(mPaint.getStrokeWidth());
        int width = Math.max(1, (int) Math.ceil(bounds.width()) + pad * 2);
        int height = Math.max(1, (int) Math.ceil(bounds.height()) + pad * 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(pad - bounds.left, pad - bounds.top);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }
}
