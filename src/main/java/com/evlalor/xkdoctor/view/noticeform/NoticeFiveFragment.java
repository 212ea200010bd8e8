/*
 * Shows and edits the fifth page of the patient's basic information form: contact person,
 * relationship, phones, addresses and employer. When the view is created it first builds the
 * relationship picker data, then binds the views, then fills them from the NoticeFormModel
 * returned by NewNoticeFormActivity.getOutNoticeData(), and only then attaches the text watchers,
 * so the initial fill does not run through them. Each watcher writes trimmed input back into that
 * same model object. Relationships are stored as single-entry key-to-label maps, and two lookups
 * translate between the stored key and the label shown.
 */
package com.evlalor.xkdoctor.view.noticeform;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者基本信息 第5页
 */

public class NoticeFiveFragment extends BaseFragment implements IBaseProgressView, View.OnClickListener {

    /**
     * Root view inflated once and kept across view recreations; onCreateView returns it again and
     * onDestroyView detaches it from its old parent.
     */
    private View mView;

    //患者基本信息
    private EditText edit_contactMan;//联系人
    /**
     * Row whose click is registered in initListener; tv_relation inside it shows the chosen
     * relationship label.
     */
    private View lay_relationToContactMan;//联系关系
    private TextView tv_relation;//联系关系
    private EditText edit_contactManPhoneNum;//联系人手机号
    private EditText edit_contactAddress;//联系地址
    private EditText edit_homePhoneNum;//家庭电话
    /**
     * Shows province, city and region joined together; its watcher stores the whole string as the
     * birthplace.
     */
    private TextView edit_birthAddress;//出生地址
    private View lay_birthAddress;//点击出生地址
    private TextView edit_homeAddress;//家庭地址
    private View lay_homeAddress;//点击家庭地址 --所在地区
    private EditText edit_homeDetailAddress;//家庭地址详细
    private EditText edit_workCompany;//工作单位
    private EditText edit_workPhoneNum;//工作电话

    //关系联系人picker
    private OptionsPickerView relationPick;
    /**
     * One HashMap per relationship, each holding exactly one key-to-label entry, in picker order;
     * index i here matches index i in relationList.
     */
    private ArrayList<Map<String, String>> relationMap = new ArrayList<>();
    /**
     * Labels only, built from relationMap in the same order, used as the picker's option list.
     */
    private ArrayList<String> relationList = new ArrayList<>();

    /**
     * Form model obtained in initData; every watcher and the picker callback check it for null
     * before writing, so with no model the edits only change the views.
     */
    private NoticeFormModel mNoticeFormModel;

    public NoticeFiveFragment() {
        // Required empty public constructor
    }


    /**
     * 该fragment需要传递一个参数传递进来
     * newInstance  一般的建议方法
     */
    public static NoticeFiveFragment newInstance(NoticeFormModel noticeFormModel) {
        // Stores the model under the "PassData" key in the fragment arguments; initData fills the
        // views from NewNoticeFormActivity.getOutNoticeData() instead.
        NoticeFiveFragment fragment = new NoticeFiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("PassData", noticeFormModel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //视图只创建一次，之后复用
        if (mView == null) {

            // The container is passed with attachToRoot false, so the fragment manager adds the
            // view itself; that is why onDestroyView must detach it before it can be reused.
            mView = inflater.inflate(R.layout.fragment_noticefive, container, false);
        }
        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init builds relationMap, which setDefaultDataShowView needs to turn the
        // stored relation key into a label, and the listeners come last so the default text set in
        // initData is not written back into the model.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        // Only the relationship picker needs setup before the views are bound; it reads
        // tv_relation only inside its selection callback, which runs after initView.
        initPickerData();
    }

    @Override
    public void initView() {

        // The birth and home address fields are cast to TextView, not EditText: they display
        // joined region text rather than free input.
        edit_birthAddress = (TextView) mView.findViewById(R.id.edit_birthAddress);//出生地址
        lay_birthAddress = mView.findViewById(R.id.lay_birthAddress);//点击出生地址
        edit_homeAddress = (TextView) mView.findViewById(R.id.edit_homeAddress);//家庭地址
        lay_homeAddress = mView.findViewById(R.id.lay_homeAddress);//点击家庭地址
        edit_homeDetailAddress = (EditText) mView.findViewById(R.id.edit_homeDetailAddress);//家庭详细地址
        edit_homePhoneNum = (EditText) mView.findViewById(R.id.edit_homePhoneNum);//家庭电话
        edit_workCompany = (EditText) mView.findViewById(R.id.edit_workCompany);//工作单位
        edit_workPhoneNum = (EditText) mView.findViewById(R.id.edit_workPhoneNum);//工作电话
        edit_contactMan = (EditText) mView.findViewById(R.id.edit_contactMan);//联系人
        lay_relationToContactMan = mView.findViewById(R.id.lay_relationToContactMan);//点击联系关系
        tv_relation = (TextView) mView.findViewById(R.id.tv_relationToContactMan);//联系关系
        //联系人手机号
        edit_contactManPhoneNum = (EditText) mView.findViewById(R.id.edit_contactManPhoneNum);
        //联系地址
        edit_contactAddress = (EditText) mView.findViewById(R.id.edit_contactAddress);

    }

    @Override
    public void initData() {
        // Reads the model from a static getter on the hosting form activity; if it returns null
        // the views keep their layout defaults.
        mNoticeFormModel = NewNoticeFormActivity.getOutNoticeData();
        if (mNoticeFormModel != null) {
            setDefaultDataShowView(mNoticeFormModel);
        }
    }

    /**
     * Fills every field from the model, passing each value through StringUtils.processNullStr; the
     * relation is first mapped from its stored key, e.g. "4" becomes "（岳）父母".
     */
    private void setDefaultDataShowView(NoticeFormModel noticeFormModel) {
        //出生地址
        String born = StringUtils.processNullStr(noticeFormModel.getPatientBornProvince()) + StringUtils.processNullStr(noticeFormModel.getPatientBornCity()) + StringUtils.processNullStr(noticeFormModel.getPatientBornRegion());
        // Each part is passed through processNullStr before concatenation, so a missing city does
        // not put a literal null into the joined address.
        edit_birthAddress.setText(StringUtils.processNullStr(born));
        //家庭地址
        String family = StringUtils.processNullStr(noticeFormModel.getPatientFamilyProvince()) + StringUtils.processNullStr(noticeFormModel.getPatientFamilyCity()) + StringUtils.processNullStr(noticeFormModel.getPatientFamilyRegion());
        edit_homeAddress.setText(StringUtils.processNullStr(family));
        //联系人
        edit_contactMan.setText(StringUtils.processNullStr(noticeFormModel.getContactsName()));
        //联系人手机号
        edit_contactManPhoneNum.setText(StringUtils.processNullStr(noticeFormModel.getContactsMobile()));
        //联系地址
        edit_contactAddress.setText(StringUtils.processNullStr(noticeFormModel.getContactsAddress()));
        //联系关系
        tv_relation.setText(StringUtils.processNullStr(getRelationName(noticeFormModel.getContactsRelationShip())));
        //家庭详细地址
        edit_homeDetailAddress.setText(StringUtils.processNullStr(noticeFormModel.getPatientFamilyAddress()));
        //家庭电话
        edit_homePhoneNum.setText(StringUtils.processNullStr(noticeFormModel.getPatientFamilyMobile()));
        //工作单位
        edit_workCompany.setText(StringUtils.processNullStr(noticeFormModel.getPatientCompanyName()));
        //工作电话
        edit_workPhoneNum.setText(StringUtils.processNullStr(noticeFormModel.getPatientCompanyMobile()));

    }

    @Override
    public void initListener() {
        // Only the relationship row gets a click listener here; the address rows get none.
        lay_relationToContactMan.setOnClickListener(this);
        //输入框数据改变
        setEditTextListeners();
    }

    @Override
    public void onDestroyView() {
        // A reused root view may still be attached to the previous container; removing it lets the
        // next onCreateView return it without the "child already has a parent" error.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Requires the host activity to be a BaseAppCompatActivity, or the cast throws; the
        // isAdded check skips the dialog once the fragment is detached.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * 有数据逻辑操作
     * 用于界面显示--数据处理显示
     *
     * @param list 查询到的inquiryBeanList
     */
    public void setHasDataShowView(List<InquiryBean> list) {
    }

    /**
     * 数据为空的逻辑操作
     * 用于界面显示
     */
    public void setNoDataView() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * 输入框内容改变事件
     */
    private void setEditTextListeners() {
        //出生地址
        edit_birthAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other watchers there is no emptiness check, so clearing this text
                // stores an empty birthplace.
                if (mNoticeFormModel != null) {
                    mNoticeFormModel.setPatientBirthplace(s.toString().trim());
                }
            }
        });
        //联系人
        edit_contactMan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that StringUtils.isEmptyWithNullStr treats as empty after trimming is
                // ignored, so clearing the field leaves the previous contact name in the model.
                // The watchers below follow the same rule.
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setContactsName(s.toString().trim());
                    }
                }
            }
        });
        //联系人手机号
        edit_contactManPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setContactsMobile(s.toString().trim());
                    }
                }
            }
        });

        //联系人 联系地址
        edit_contactAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setContactsAddress(s.toString().trim());
                    }
                }
            }
        });

        //家庭详细地址
        edit_homeDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setPatientFamilyAddress(s.toString().trim());
                    }
                }
            }
        });

        //家庭电话
        edit_homePhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setPatientFamilyMobile(s.toString().trim());
                    }
                }
            }
        });

        edit_workPhoneNum = (EditText) mView.findViewById(R.id.edit_workPhoneNum);//工作电话
        //工作单位
        edit_workCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setPatientCompanyName(s.toString().trim());
                    }
                }
            }
        });
        //工作电话
        edit_workPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmptyWithNullStr(s.toString().trim())) {
                    if (mNoticeFormModel != null) {
                        mNoticeFormModel.setPatientCompanyMobile(s.toString().trim());
                    }
                }
            }
        });


    }


    //联系关系
    private void initPickerData() {
        //联系人
        Map<String, String> relation0 = new HashMap<>();
        // Keys are the codes stored in the model's contactsRelationShip; labels are what the
        // picker and tv_relation display.
        relation0.put("0", "本人");
        Map<String, String> relation1 = new HashMap<>();
        relation1.put("1", "夫妻");
        Map<String, String> relation2 = new HashMap<>();
        relation2.put("2", "子");
        Map<String, String> relation3 = new HashMap<>();
        relation3.put("3", "（外）孙子女");
        Map<String, String> relation4 = new HashMap<>();
        relation4.put("4", "（岳）父母");
        Map<String, String> relation5 = new HashMap<>();
        relation5.put("5", "（外）祖父母");
        Map<String, String> relation6 = new HashMap<>();
        relation6.put("6", "兄弟姐妹");
        Map<String, String> relation7 = new HashMap<>();
        relation7.put("7", "亲属");
        Map<String, String> relation8 = new HashMap<>();
        relation8.put("8", "朋友");
        Map<String, String> relation9 = new HashMap<>();
        relation9.put("9", "同事");
        Map<String, String> relation10 = new HashMap<>();
        relation10.put("10", "其他");
        Map<String, String> relation11 = new HashMap<>();
        relation11.put("11", "女");
        // Clearing first keeps the lists from growing duplicates when onViewCreated runs again on
        // a reused view.
        relationMap.clear();
        relationList.clear();
        relationMap.add(relation0);
        relationMap.add(relation1);
        relationMap.add(relation2);
        relationMap.add(relation3);
        relationMap.add(relation4);
        relationMap.add(relation5);
        relationMap.add(relation6);
        relationMap.add(relation7);
        relationMap.add(relation8);
        relationMap.add(relation9);
        relationMap.add(relation10);
        relationMap.add(relation11);


        // Each map has one entry, so this adds exactly one label per map, keeping relationList
        // index-aligned with relationMap: 12 maps give 12 labels.
        for (int i = 0; i < relationMap.size(); i++) {
            Map<String, String> practiceMap = relationMap.get(i);
            for (String key : practiceMap.keySet()) {
                String value = practiceMap.get(key);
                relationList.add(value);
            }
        }

        // A new picker is built on each call, bound to the current activity.
        relationPick = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the picked index in relationList, which equals the index in
                // relationMap; values() of a one-entry map prints as "[夫妻]", and stripping the
                // brackets leaves "夫妻".
                tv_relation.setText(relationMap.get(options1).values().toString().replace("[", "").replace("]", ""));
                if (mNoticeFormModel != null) {
                    // Stores both the label and its key; the key comes from a reverse lookup on
                    // the label just shown, e.g. "夫妻" gives "1".
                    mNoticeFormModel.setContactsRelationShipName(tv_relation.getText().toString());
                    mNoticeFormModel.setContactsRelationShip(getRelationKey(tv_relation.getText().toString()));
                }
            }
        }).build();

        // Preselects the first option, "本人", whenever the picker opens without an earlier choice.
        relationPick.setSelectOptions(0);
        relationPick.setPicker(relationList);

    }

    /**
     * Scans the maps in order and returns the first label found for the key; a null key matches no
     * entry and is returned unchanged, so the result must be ready for null.
     */
    private String getRelationName(String key) {
        // Maps a stored key such as "1" to its label "夫妻". An unknown key is returned as is.
        for (int i = 0; i < relationMap.size(); i++) {
            String name = relationMap.get(i).get(key);
            if (name != null) {
                return name;
            }
        }
        return key;
    }

    /**
     * Reverse of getRelationName: finds the key whose label equals relation, e.g. "兄弟姐妹" gives
     * "6". relation must be non-null because equals is called on it.
     */
    private String getRelationKey(String relation) {
        String key = "";
        for (int i = 0; i < relationMap.size(); i++) {
            Map<String, String> relationMap_i = relationMap.get(i);
            for (String key_i : relationMap_i.keySet()) {
                if (relation.equals(relationMap_i.get(key_i))) {
                    key = key_i;
                    break;
                }
            }
            // The inner break only leaves the current map; this check stops the outer loop at the
            // first match, so a label appearing twice yields the earliest key.
            if (!StringUtils.isEmptyWithNullStr(key)) {
                return key;
            }
        }
        // No label matched, so the empty string is returned as the key.
        return key;
    }
}
