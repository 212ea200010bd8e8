/*
 * Shows an input box over the soft keyboard, runs a dictionary search for the typed text on each
 * non-empty edit, and lists the matches in one horizontal row. Tapping a match sends it back to
 * the caller as JSON and closes the screen. The caller passes a JSON KeyboardEditViewModel under
 * "Key_keyboardContent", which supplies the hint and the subject class used as the search code. A
 * global layout listener pads the content by the keyboard height so the box stays visible.
 * mDataList is shared by the adapter, the search handler and the clearing path.
 */
package com.evlalor.xkdoctor.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.KeyboardSearchDictAdapter;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.DictCtrl;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.SearchDictModel;
import com.evlalor.xkdoctor.model.web.KeyboardEditViewModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘辅助界面，弹出键盘界面：
 * 带输入框，分类搜索词典结果 显示列表 横向
 */
public class InputKeyboardActivity extends Activity implements View.OnClickListener {
    /**
     * Extra key under which the chosen item's JSON is returned.
     */
    public static final String ResultKey_keyboard_SearchDict = "ResultKey_keyboard_SearchDict";
    /**
     * Custom result code sent instead of RESULT_OK, so callers must compare against this value.
     */
    public static final int Result_keyboard_SearchDict = 44441;

    /**
     * Outer blank area; a tap on it closes the screen.
     */
    private View mLay_outview;
    private EditText mEdit_content;
    private String mPlaceholder;
    /**
     * Search code taken from the intent; it stays null when the extra is absent, and null is then
     * passed to each search.
     */
    private String mSubjectClass;

    // 分类搜索词典结果 显示列表
    private List<SearchDictModel> mDataList = new ArrayList<>();
    /**
     * Built in initView on the same list object as mDataList; later updates hand it a list through
     * setDataList before notifying.
     */
    private KeyboardSearchDictAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_keyboard);
        // init is empty here and only marks a step before the views are looked up.
        init();

        // initView must run first, because initData and initListener use the views it finds; in
        // another order they would hit null fields.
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
        // Attached to the decor view so that it runs after each layout pass, including when the
        // keyboard opens or closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
        mLay_outview = findViewById(R.id.lay_outview);
        mEdit_content = findViewById(R.id.edit_content);

        RecyclerView recyclerView =  findViewById(R.id.recycler_zidian);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal orientation lays the results out in a single scrollable row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new KeyboardSearchDictAdapter(this,mDataList,mItemClickInterface);
        recyclerView.setAdapter(mAdapter);

    }

    protected void initData() {
        Intent intent = getIntent();
        String keyboardStr = intent.getStringExtra("Key_keyboardContent");
        if (!StringUtils.isEmptyWithNullStr(keyboardStr)) {
            // The extra is expected to be JSON for KeyboardEditViewModel; only the placeholder and
            // subject class are read from it.
            KeyboardEditViewModel keyboardEditViewModel = FastJsonUtil.getObject(keyboardStr,KeyboardEditViewModel.class);
            mPlaceholder = keyboardEditViewModel.getPlaceholder();
            mEdit_content.setHint(mPlaceholder);
            mSubjectClass = keyboardEditViewModel.getSubjectClass();
        }

    }

    protected void initListener() {
        mLay_outview.setOnClickListener(this);
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the list instead of searching, so erasing the input empties
                // the results.
                if (!StringUtils.isEmptyWithNullStr(s.toString())) {
                    getSearchDictData(mSubjectClass,s.toString());
                }else {
                    setNoDataView();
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




    /**
     * 根据编码，模糊匹配获取中药字典数据
     * @param code
     * @param name
     */
    private void getSearchDictData(String code,String name) {
        // Sends the subject class as the code and the typed text as the name; the answer arrives
        // later through the callback.
        DictCtrl.getDictList(code, name, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String last_id, String errormsg, String data) {
                LogUtil.e("----InputKeyboardActivity -- getSearchDictData 获取中药字典代码数据成功,data = " + last_id);
                // The response JSON is read from the first callback argument; when it is empty,
                // nothing changes and the previous results stay.
                if (!StringUtils.isEmptyWithNullStr(last_id)) {

                    CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(last_id, CommonOutPageModel.class);
                    // The page's list field is itself JSON text and is parsed a second time into
                    // SearchDictModel items; a null page, an empty list string or zero items each
                    // lead to the cleared view.
                    if (commonOutPageModel != null && !StringUtils.isEmpty(commonOutPageModel.getList())) {
                        List<SearchDictModel> searchDictModels = FastJsonUtil.getListObjects(commonOutPageModel.getList(),SearchDictModel.class);
                        if (searchDictModels != null && searchDictModels.size() > 0 ){
                            setHasDataShowView(searchDictModels);
                        }else {
                            setNoDataView();
                        }

                    } else {
                        setNoDataView();
                    }

                }

            }
            @Override
            protected void onAPIFailure(String last_id, String errormsg, String data) {

                // A failure is only logged, so the list keeps whatever the last successful search
                // showed.
                LogUtil.e("----InputKeyboardActivity -- getSearchDictData 获取中药字典代码数据 失败,msg = " + errormsg);

            }
        });

    }


    private void setHasDataShowView(List<SearchDictModel> dataList) {

        // mDataList now refers to the result list itself, so a later setNoDataView clears that
        // list in place.
        mDataList = dataList ;
        mAdapter.setDataList(dataList);
        mAdapter.notifyDataSetChanged();


    }

    private void setNoDataView() {
        
        // The list is cleared in place and handed back to the adapter, which keeps adapter and
        // field on the same object.
        mDataList.clear();
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden before closing; no result is set, so the caller receives
        // RESULT_CANCELED.
        if (id == R.id.lay_outview) { // 点击空白关闭
            hintKbTwo(InputKeyboardActivity.this);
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
                // Fills rect with the part of the window not covered by the keyboard or other
                // system windows.
                decorView.getWindowVisibleDisplayFrame(rect);

                // 可见区域的底部位置
                int displayHight = rect.bottom;
                // 获得屏幕整体的高度
                int hight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // 获得键盘高度
                int keyboardHeight = hight - displayHight;

                // Padding is set only when it differs, because setPadding requests a new layout,
                // which would fire this listener again on every pass.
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
        // token exists; otherwise it does nothing.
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




    /**
     * Serializes the tapped item with Gson, returns it under ResultKey_keyboard_SearchDict with
     * code 44441, hides the keyboard and closes.
     */
    private KeyboardSearchDictAdapter.ItemClickInterface mItemClickInterface = new KeyboardSearchDictAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SearchDictModel changgouProductModel, int position) {
            LogUtil.e("--- 选中了药品字典内容：itemData = " + GsonUtils.toJsonString(changgouProductModel));
            hintKbTwo(InputKeyboardActivity.this);

            Intent intent = new Intent();
            intent.putExtra(ResultKey_keyboard_SearchDict, GsonUtils.toJsonString(changgouProductModel));
            setResult(Result_keyboard_SearchDict, intent);
            finish();

        }
    };

}
