/*
 * Shows a bottom-sheet dialog that lists the given strings in a ListView, with a cancel button.
 * The constructor stores the activity, listener and names. onCreate inflates the layout, pins the
 * window full-width to the bottom with the given animation style, and binds an ArrayAdapter.
 * Cancel or a tap outside just dismisses. Picking an item dismisses first and then reports the
 * position, which indexes mNames, to the listener.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;

import java.util.List;

/**
 * 底部弹出的选项列表（带取消按钮），选中一项后关闭并回调
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public interface SelectDialogListener {
        /**
         * Receives the raw AdapterView arguments; position is the index into the names list.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * theme is a dialog style resource. listener has to be non-null, because an item tap calls it
     * without a check.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_select, null);
        // Matches the window width; the window attributes set below make the window itself span
        // the screen.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        // Each row is inflated from view_dialog_item, and its name goes into the dialog_item_bt
        // TextView.
        listView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.view_dialog_item, R.id.dialog_item_bt, mNames));
        listView.setOnItemClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.mBtn_Cancel);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button registers this click listener, so any click here dismisses.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before the listener is called, so the callback runs with this dialog already
        // closing.
        dismiss();
        mListener.onItemClick(parent, view, position, id);
    }
}
