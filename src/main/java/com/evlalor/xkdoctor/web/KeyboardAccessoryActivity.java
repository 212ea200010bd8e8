/*
 * Shows a text editor over the soft keyboard, prefilled from a JSON KeyboardEditViewModel passed
 * under "Key_keyboardContent", with a live character count beside a maximum-length label.
 * Confirming returns the trimmed text under ResultKey_keyboardContent with result code 33331.
 * Tapping the outer area closes without a result. A global layout listener pads the content by the
 * keyboard height so the editor stays above the keyboard.
 */
package com.evlalor.xkdoctor.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.web.KeyboardEditViewModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.StringUtils;

/**
 * 键盘辅助界面
 */
public class KeyboardAccessoryActivity extends Activity implements View.OnClickListener {

    /**
     * Custom result code used in place of RESULT_OK; callers must check for this value.
     */
    public static final int Result_keyboard = 33331;
    public static final String ResultKey_keyboardContent = "ResultKey_keyboardContent";


    private View mLay_outview;
    private EditText mEdit_content;
    private TextView mContentSize;
    private TextView mTv_maxSize;
    private TextView mTv_sure;

    /**
     * Initial text, maximum length and hint, all read as strings from the intent extra in
     * initData.
     */
    private String mKeyboardEditContent;
    private String mMaxLength;
    private String mPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_accessory);
        init();

        // initView must come before initData and initListener, which use the views it looks up.
        initView();
        initData();
        initListener();

    }

    protected void init() {
    }


    protected void initView() {
        setBottomBar();
        View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
        mLay_outview = findViewById(R.id.lay_outview);
        mEdit_content = findViewById(R.id.edit_content);
        mContentSize = findViewById(R.id.contentSize);
        mTv_maxSize = findViewById(R.id.tv_maxSize);
        mTv_sure = findViewById(R.id.tv_sure);

    }

    protected void initData() {
        Intent intent = getIntent();
        String keyboardStr = intent.getStringExtra("Key_keyboardContent");
        if (!StringUtils.isEmptyWithNullStr(keyboardStr)) {
            KeyboardEditViewModel keyboardEditViewModel = FastJsonUtil.getObject(keyboardStr,KeyboardEditViewModel.class);
            // The maximum length is kept as a string and used only for the label text.
            mMaxLength = keyboardEditViewModel.getMaxLength();
            mPlaceholder = keyboardEditViewModel.getPlaceholder();
            mKeyboardEditContent = keyboardEditViewModel.getText();
            mEdit_content.setHint(mPlaceholder);
            if (!StringUtils.isEmptyWithNullStr(mKeyboardEditContent)) {
                mEdit_content.setText(mKeyboardEditContent);
                // Puts the cursor after the prefilled text, so typing continues at the end.
                mEdit_content.setSelection(mKeyboardEditContent.length());
            }

            // Example: a max length of "200" shows " / 200", which sits next to the count label,
            // as in "12 / 200".
            mTv_maxSize.setText(" / " + mMaxLength);



        }

    }

    protected void initListener() {
        mLay_outview.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);

        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the editor's full length, spaces included; empty text shows "0".
                if (!StringUtils.isEmptyWithNullStr(s.toString())) {
                    mContentSize.setText(String.valueOf(mEdit_content.getText().length()));
                }else {
                    mContentSize.setText("0");
                }
            }
        });

        mEdit_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit_content.setCursorVisible(true);

            }
        });



    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closes without calling setResult, so the caller receives RESULT_CANCELED.
        if (id == R.id.lay_outview) { // 点击空白关闭
            hintKbTwo(KeyboardAccessoryActivity.this);
            finish();
        } else if (id == R.id.tv_sure) {
            // Leading and trailing spaces are trimmed, so "  note " is returned as "note".
            String content = mEdit_content.getText().toString().trim();
            hintKbTwo(KeyboardAccessoryActivity.this);

            Intent intent = new Intent();
            intent.putExtra(ResultKey_keyboardContent, content);
            // The text goes back only on confirm, under ResultKey_keyboardContent with code 33331.
            setResult(Result_keyboard, intent);
            finish();
        }
    }


    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView,
                                                                            final View contentView
    ) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                // 可见区域的底部位置
                int displayHight = rect.bottom;
                // 获得屏幕整体的高度
                int hight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // 获得键盘高度
                int keyboardHeight = hight - displayHight;

                // Padding is changed only when it differs, because setPadding requests a layout,
                // which would run this listener again on every pass.
                if (keyboardHeight == 0) {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);//如键盘隐藏,底部填0
                    }
                } else {
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                }
            }
        };
    }


    public void hintKbTwo(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Override transitions: we don't want the normal window animation in addition
        // to our custom one
        overridePendingTransition(0, 0);
    }

    // 布局延伸到状态栏下方
    protected void setBottomBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

}
