/*
 * Screen sizes and dp conversion, plus two view helpers: a hit test for screen coordinates and a
 * way to turn off copy and paste in an EditText.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int dip2px(float dpValue) {
        // Uses the system resources' density, so no context is needed; adding 0.5 rounds to
        // nearest: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽高（像素）
     */
    public static Point getScreenMetrics(Context context) {
        // Resource metrics give the app's display area, which can leave out system bars;
        // getScreenSize reports the full size.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 屏幕真实宽高（含导航栏）：[宽, 高]
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes system decorations such as the navigation bar.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 触摸点（屏幕坐标）是否落在 view 内
     */
    public static boolean touchEventInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Compares against screen coordinates, so x and y must be raw screen values such as
        // MotionEvent.getRawX and getRawY, not view-local ones.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Edges count as inside, and measured size is used, so a view not yet measured spans only
        // its top-left point.
        return y >= top && y <= top + view.getMeasuredHeight() && x >= left && x <= left + view.getMeasuredWidth();
    }

    /**
     * 禁止输入框的复制、粘贴（长按不出菜单，不出选择手柄）
     */
    public static void disableCopyAndPaste(final EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
        // paste menu appears.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
