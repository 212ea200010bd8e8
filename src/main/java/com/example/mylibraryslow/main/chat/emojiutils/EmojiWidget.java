/*
 * Builds an emoji picker and inserts picks into an EditText, with the insert routed through the
 * caller's Handler. The constructor fills the ll_emoji panel with a grid of emoji TextViews. A tap
 * sends a message carrying the given what and the emoji as obj. The page passes that message back
 * to refreshWidgetUI, which inserts the emoji at the cursor.
 */
package com.example.mylibraryslow.main.chat.emojiutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.example.mylibraryslow.R;

/**
 * 聊天页的表情面板: 在 ll_emoji 里铺出表情, 点选后经 handler 通知页面, 页面调用 refreshWidgetUI 插入输入框
 */
public class EmojiWidget {
    private final EditText editText;

    public EmojiWidget(Activity activity, Object owner, final int what, final Handler handler, EditText editText) {
        this.editText = editText;
        ViewGroup panel = (ViewGroup) activity.findViewById(R.id.ll_emoji);
        // Without an ll_emoji view no grid is built, but editText is already stored, so
        // refreshWidgetUI still works.
        if (panel == null) {
            return;
        }
        GridLayout grid = new GridLayout(activity);
        // Eight per row, so the 16 codes fill two rows.
        grid.setColumnCount(8);
        for (final String[] code : EmojiConversionUtils.CODES) {
            TextView tv = new TextView(activity);
            tv.setText(code[1]);
            tv.setTextSize(24);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(12, 12, 12, 12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // obtainMessage puts the emoji string in obj, and refreshWidgetUI reads it
                    // back with toString.
                    handler.sendMessage(handler.obtainMessage(what, code[1]));
                }
            });
            grid.addView(tv);
        }
        panel.addView(grid);
    }

    /**
     * 把选中的表情插到光标处
     */
    public void refreshWidgetUI(Message msg) {
        // A message without obj is ignored.
        if (msg.obj == null) {
            return;
        }
        // getSelectionStart returns -1 when there is no cursor; clamping to 0 inserts at the start
        // instead.
        int start = Math.max(editText.getSelectionStart(), 0);
        // Inserts at the selection start and replaces nothing, even when a range is selected.
        editText.getText().insert(start, msg.obj.toString());
    }
}
