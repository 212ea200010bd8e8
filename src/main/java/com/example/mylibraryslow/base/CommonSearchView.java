/*
 * Builds a search bar from an inflated layout: while the field is unfocused and empty a hint row
 * shows, and once the field gains focus or the hint is tapped the edit row takes its place. The
 * constructors that receive attributes read tv_hint, inflate the layout, wire listeners onto the
 * child views and add it as the first child. Text changes toggle the clear icon. The keyboard
 * search action or Enter forwards the text to an ISearchViewListener, and the clear icon empties
 * the field and notifies a CleanViewListener. Both listeners live in fields that can be set any
 * time after construction and are null-checked before each call.
 */
package com.example.mylibraryslow.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.github.lazylibrary.util.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 搜索栏的复合控件
 * 包含了提示、搜索、清除
 */
public class CommonSearchView extends AutoRelativeLayout {

    private EditText etSearch;
    public ImageView ivClear;
    public ImageView iv_search2;
    private ISearchViewListener searchViewListener;
    private CleanViewListener cleanViewListener;
    private String hint;
    private AutoLinearLayout llHint;
    private AutoRelativeLayout rlSearch;
    private TextView tvHint;
    public ImageView iv_search;
    /**
     * With only a Context, no attributes are read and no layout is inflated, so every child field
     * stays null and the getters return null.
     */
    public CommonSearchView(Context context) {
        super(context);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflates without attaching so AutoUtils can scale the view first; addView then inserts it at
     * index 0, ahead of any other children.
     */
    private void init(AttributeSet attrs) {
        if (!initAttrs(attrs)){
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_search_saomaliebiao, this, false);
        // Scaling is skipped in the layout editor preview.
        if (!isInEditMode()) {
            AutoUtils.auto(view);
        }
        initView(view);
        addView(view,0);
    }

    /**
     * Returns false only for null attrs, which makes init abort; a missing tv_hint attribute still
     * returns true and leaves hint null.
     */
    private boolean initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return false;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        hint = ta.getString(R.styleable.CommonSearchView_tv_hint);
        ta.recycle();//如果结束需要及时处理
        return true;
    }

    /**
     * tvHint, etSearch, ivClear and llHint are dereferenced right away, so the inflated layout
     * must contain those ids or construction throws.
     */
    private void initView(View childView) {
        etSearch = (EditText) childView.findViewById(R.id.et_search);
        ivClear = (ImageView) childView.findViewById(R.id.iv_clear);
        iv_search = (ImageView) childView.findViewById(R.id.iv_search);
        iv_search2 = (ImageView) childView.findViewById(R.id.iv_search2);
        llHint = (AutoLinearLayout) childView.findViewById(R.id.ll_hint);
        rlSearch = (AutoRelativeLayout) childView.findViewById(R.id.rl_search);
        tvHint = (TextView) childView.findViewById(R.id.tv_hint);
        tvHint.setText(hint);
        // Gaining focus always shows the edit row; losing focus brings back the hint only when the
        // text is blank, so a typed query stays visible after focus moves away.
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llHint.setVisibility(GONE);
                    rlSearch.setVisibility(VISIBLE);
                    }else {
                        if (StringUtils.isBlank(String.valueOf(etSearch.getText()))){
                            llHint.setVisibility(VISIBLE);
                            rlSearch.setVisibility(GONE);
                        }
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; INVISIBLE rather than GONE keeps the clear
                // icon's space, so the text does not shift when it appears.
                if (StringUtils.isBlank(String.valueOf(etSearch.getText()))){
                    ivClear.setVisibility(INVISIBLE);
                }else {
                    ivClear.setVisibility(VISIBLE);
                }
            }
        });

        // Returning true consumes the event even when no listener is set, so the editor's default
        // action does not run for search or Enter.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //“搜索”事件绑定
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchViewListener != null) {
                        // Passes the live Editable, so a stored reference reflects later edits.
                        searchViewListener.confirmSearch(etSearch.getText());
                    }
                    return true;
                }
                return false;
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this icon before
                // cleanSearch runs.
                etSearch.setText("");
                if (cleanViewListener != null)cleanViewListener.cleanSearch();
            }
        });

        // Does the same row swap as gaining focus, then focuses the field and passes it to
        // KeyboardUtils.ShowKeyboard.
        llHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llHint.setVisibility(GONE);
                rlSearch.setVisibility(VISIBLE);
                etSearch.requestFocus();
                KeyboardUtils.ShowKeyboard(etSearch);
            }
        });
    }

    /**
     * 设置键盘搜索按钮的监听
     *
     * @param searchViewListener
     */
    public void setSearchViewListener(ISearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    //让外面可以设置清除时的处理
    public void setCleanViewListener(CleanViewListener cleanViewListener) {
        this.cleanViewListener = cleanViewListener;
    }

    /**
     * 设置hint
     * @param hint
     */
    public void setTvHint(CharSequence hint) {
        // Covers the one-argument constructor, where no layout was inflated.
        if (tvHint == null)return;
        tvHint.setText(hint);
    }

    /**
     * 供外部调用
     *
     * @return
     */
    public EditText getEtSearch() {
        // Null when the view was built without attributes.
        return etSearch;
    }

    public AutoLinearLayout getLlHint() {
        return this.llHint;
    }

    public AutoRelativeLayout getRlSearch() {
        return this.rlSearch;
    }

    /**
     * Called from the editor action handler with the field's current text.
     */
    public interface ISearchViewListener {
        void confirmSearch(CharSequence content);//确认键盘的搜索按钮
    }

    public interface CleanViewListener {
        void cleanSearch();
    }
}
