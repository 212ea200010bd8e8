/*
 * Provides the same search bar as CommonSearchView over the common_search_slow_white layout,
 * reading its hint from the CommonSearchView styleable. Construction with attributes inflates the
 * layout, looks up the field, clear icon, hint row and edit row, and attaches focus, text, editor
 * action and click listeners. Focus and hint taps switch between the hint row and the edit row.
 * Typing shows or hides the clear icon, and the search key or Enter hands the text to
 * ISearchViewListener. Clearing empties the field and then calls CleanViewListener. Here the clear
 * icon is private, and no extra search icons are looked up.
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

public class CommonSearchViewSlowWhite extends AutoRelativeLayout {

    private EditText etSearch;
    private ImageView ivClear;
    private ISearchViewListener searchViewListener;
    private CleanViewListener cleanViewListener;
    private String hint;
    private AutoLinearLayout llHint;
    private AutoRelativeLayout rlSearch;
    private TextView tvHint;

    /**
     * This constructor skips init, so no layout exists and every field stays null.
     */
    public CommonSearchViewSlowWhite(Context context) {
        super(context);
    }

    public CommonSearchViewSlowWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommonSearchViewSlowWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CommonSearchViewSlowWhite(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Aborts before inflating if there are no attributes; the inflated view is scaled by AutoUtils
     * outside edit mode and added at index 0.
     */
    private void init(AttributeSet attrs) {
        if (!initAttrs(attrs)){
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_search_slow_white, this, false);
        if (!isInEditMode()) {
            AutoUtils.auto(view);
        }
        initView(view);
        addView(view,0);
    }

    /**
     * Reuses the CommonSearchView styleable, so the XML attribute is the same tv_hint; hint stays
     * null when the attribute is absent.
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
     * The layout must hold et_search, iv_clear, ll_hint and tv_hint, since these are used
     * immediately.
     */
    private void initView(View childView) {
        etSearch = (EditText) childView.findViewById(R.id.et_search);
        ivClear = (ImageView) childView.findViewById(R.id.iv_clear);
        llHint = (AutoLinearLayout) childView.findViewById(R.id.ll_hint);
        rlSearch = (AutoRelativeLayout) childView.findViewById(R.id.rl_search);
        tvHint = (TextView) childView.findViewById(R.id.tv_hint);
        tvHint.setText(hint);
        // A non-blank query keeps the edit row shown after losing focus; only blank text restores
        // the hint row.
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
                // Blank text hides the clear icon but keeps its space; any other text shows it.
                if (StringUtils.isBlank(String.valueOf(etSearch.getText()))){
                    ivClear.setVisibility(INVISIBLE);
                }else {
                    ivClear.setVisibility(VISIBLE);
                }
            }
        });

        // Matches the IME search action or any key event with Enter, and consumes the event
        // whether or not a listener is set.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //“搜索”事件绑定
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchViewListener != null) {
                        // The argument is the EditText's own Editable, not a snapshot.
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
                // setText("") triggers the text watcher, so the icon is already hidden when
                // cleanSearch is called.
                etSearch.setText("");
                if (cleanViewListener != null)cleanViewListener.cleanSearch();
            }
        });

        // Swaps to the edit row, then requests focus so the focus listener agrees, and asks
        // KeyboardUtils to show the keyboard for the field.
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
        // Returns early when no layout was inflated.
        if (tvHint == null)return;
        tvHint.setText(hint);
    }

    /**
     * 供外部调用
     *
     * @return
     */
    public EditText getEtSearch() {
        // Returns null if the view was built without attributes.
        return etSearch;
    }

    public AutoLinearLayout getLlHint() {
        return this.llHint;
    }

    public AutoRelativeLayout getRlSearch() {
        return this.rlSearch;
    }

    /**
     * Receives the field text whenever the search action or Enter is handled.
     */
    public interface ISearchViewListener {
        void confirmSearch(CharSequence content);//确认键盘的搜索按钮
    }

    public interface CleanViewListener {
        void cleanSearch();
    }
}
