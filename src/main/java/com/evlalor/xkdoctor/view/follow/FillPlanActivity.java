/*
 * Shows a screen for filling in or editing a follow-up plan: a name, a description, a start date,
 * and a list of rows. Each row has an interval (a count and a unit), a computed planned date,
 * reminder or questionnaire entries, and a remark. The plan is loaded through FollowCtrl, either
 * as an existing plan when isEdit is "0" or as a copy of a template otherwise, and its detail rows
 * are put into mDataList, which FillPlanAdapter shows. Adapter clicks record mOutPosition and
 * mInnerPosition, and the pickers, dialogs, popup and onActivityResult later read those positions
 * to decide which row or entry they change. Changing the start date or a row's interval recomputes
 * planned dates row by row from the previous row's date. Saving checks the form, sends the whole
 * model as a map and closes the screen.
 */
package com.evlalor.xkdoctor.view.follow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FillPlanAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.FollowCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.follow.SaveFollowDetailModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.EditDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 填写计划
 */
public class FillPlanActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView mTitle, mTv_noData, tv_save;
    private TextView tv_followTime, tv_edit;
    private EditText edit_followName, edit_des;
    private RecyclerView mRecyclerview;
    private FillPlanAdapter mAdapter;
    /**
     * Rows of the plan in display order. Every handler in this screen mutates this list, and row
     * i's planned date is derived from row i-1's date.
     */
    private List<SaveFollowDetailModel.DetailListBean> mDataList = new ArrayList<>();
    private View mFootView;
    /**
     * Start-date picker; its callback writes tv_followTime and then recomputes every row's planned
     * date.
     */
    private TimePickerView mStartTimePicker;
    private String templateId = "";
    /**
     * Today's date in DateUtils.DATE_FORMAT_DATE form, compared against the picked start date.
     */
    private String mCurrentDay;//当前时间
    private OptionsPickerView dayPick, remindPick;
    /**
     * The two lists feed the two columns of dayPick. day_s holds "1".."50", and newList holds one
     * identical unit list per count.
     */
    private List<String> day_s = new ArrayList<>();
    private List<List<String>> newList = new ArrayList<>();
    /**
     * Reminder picker labels. The index order matters: index + 1 is the stored reminder type, and
     * the last entry opens the questionnaire chooser instead.
     */
    private ArrayList<String> remind = new ArrayList<>();

    private FollowUpPopwindows mPopwindows;
    /**
     * Row and entry index of the last adapter click. The picker, dialog, popup and activity-result
     * callbacks read these later, so an item click must set them before any of those callbacks
     * fires.
     */
    private int mOutPosition = 0, mInnerPosition = 0;//外层、内层位置
    /**
     * Status of the whole plan from the server; 9 makes every row action show a toast instead of
     * editing.
     */
    private int outStatus = 0;
    private String patientId = "";
    /**
     * isEdit "0" selects edit mode: it chooses the load call and the title, and it decides whether
     * edit_id is sent on save.
     */
    private String staffId = "", isEdit = "";
    /**
     * Id of the loaded plan, sent back as the model id only in edit mode.
     */
    private String edit_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs before initView, so the picker callbacks built there refer to views and the
        // adapter that exist only once initView has run. Those callbacks fire only after the user
        // opens a picker, by which time both are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_plan);
        init();
        initView();
        // initData runs after initView because its network callbacks fill the views and the
        // adapter.
        initData();
        initListener();

    }

    @Override
    protected void init() {
        // Intent extras may be absent, in which case these fields become null; the code compares
        // isEdit with "0".equals, so a null value means the non-edit path.
        isEdit = getIntent().getStringExtra("isEdit");
        staffId = MySpManger.getStaffID(this);
        patientId = getIntent().getStringExtra("patientId");
        templateId = getIntent().getStringExtra("id");
        mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        mStartTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selTime = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(selTime)) {
                    // When DateUtils.diffSmall reports true for the picked day against today, only
                    // an exact match with today is accepted and any other day is rejected with a
                    // toast; when it reports false, the day is accepted directly.
                    boolean isCompare = DateUtils.diffSmall(selTime, mCurrentDay, DateUtils.DATE_FORMAT_DATE);
                    if (isCompare) {
                        if (selTime.equals(mCurrentDay)) {

                            tv_followTime.setText(selTime);
                            // Whole-list recomputation, because row 0 follows the start date and
                            // every later row chains from the row before it.
                            setFollowPlanDate(selTime);//设置之后的所有子计划日期
                        } else {
                            ToastUtil.showMessage("不能选择过去的时间");
                        }
                    } else {
                        tv_followTime.setText(selTime);
                        setFollowPlanDate(selTime);//设置之后的所有子计划日期
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue_4785ff))
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        // Fifty counts, each paired with the same four units, giving the two-level data
        // OptionsPickerView expects.
        for (int i = 1; i <= 50; i++) {
            day_s.add(String.valueOf(i));
            List<String> weeks = new ArrayList<>();
            weeks.add("天");
            weeks.add("周");
            weeks.add("月");
            weeks.add("年");
            newList.add(weeks);
        }
        dayPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                LogUtil.e("--- dayPick onOptionsSelect options1 = " + options1 + ",options2 = " + options2);
                // Every inner list is identical, so reading newList.get(0) gives the same unit
                // that newList.get(options1) would.
                LogUtil.e(day_s.get(options1) + "-----" + newList.get(0).get(options2));
                // Maps the Chinese unit label to the unit code stored on the row. For example,
                // options1 = 2 and options2 = 1 give day_s "3" and unit "周", so the row gets
                // timeLong 3 and timeType "WEEK".
                String weeks = newList.get(0).get(options2);
                String week = "";
                if (weeks.equals("天")) {
                    week = "DAY";
                } else if (weeks.equals("周")) {
                    week = "WEEK";
                } else if (weeks.equals("月")) {
                    week = "MONTH";
                } else if (weeks.equals("年")) {
                    week = "YEAR";
                }
                if (mDataList.size() > 0) {
                    SaveFollowDetailModel.DetailListBean dealBean = mDataList.get(mOutPosition);
                    if (dealBean != null) {
                        dealBean.setTimeLong(Integer.parseInt(day_s.get(options1)));
                        dealBean.setTimeType(week);
                        mAdapter.notifyItemChanged(mOutPosition);
                    }
                }
                // Row 0 takes the plan start date rather than an interval from a previous row, so
                // dates are recomputed only when the edited row is index 1 or later.
                if (mOutPosition >= 1) {
                    setFollowPlanDate_middle(mOutPosition);//设置之后的计划日期
                }
            }
        }).build();
        dayPick.setPicker(day_s, newList);

        remind.add("复诊提醒");
        remind.add("用药提醒");
        remind.add("换药提醒");
        remind.add("手术提醒");
        remind.add("问卷宣教");


        remindPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                LogUtil.e(remind.get(options1));
                // The last label (index 4, 问卷宣教) opens the questionnaire chooser, whose result
                // arrives in onActivityResult with request code 1.
                if (options1 == remind.size() - 1) {
                    //跳转问卷宣教
                    Intent intent = new Intent(FillPlanActivity.this, FollowContentActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    if (mDataList.size() > 0) {
                        SaveFollowDetailModel.DetailListBean dealBean = mDataList.get(mOutPosition);
                        if (dealBean != null) {
                            // Picker index 0..3 becomes reminder type 1..4. For example, index 1
                            // gives type 2 and the medication text; the content text is fixed per
                            // type.
                            int type = options1 + 1;
                            String content = "";
                            if (type == 1) {
                                content = "请于近日来院复诊、复查";
                            } else if (type == 2) {
                                content = "请遵医嘱按时按量服药";
                            } else if (type == 3) {
                                content = "请于近日返院换药";
                            } else if (type == 4) {
                                content = "请于近日至医院手术（手术当天请空腹）";
                            }
                            SaveFollowDetailModel.DetailListBean.QuestionListBean question = new SaveFollowDetailModel.DetailListBean.QuestionListBean();
                            question.setType(type);  //类型 0:问卷 1:复诊提醒 2:用药提醒 3:换药提醒 4:手术提醒
                            question.setRemindContent(content);

                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = dealBean.getQuestionList();
                            // Each reminder type is added at most once per row; picking a type the
                            // row already has changes nothing.
                            boolean contains = false;
                            if (questionList != null) {
                                for (int i = 0; i < questionList.size(); i++) {
                                    if (questionList.get(i).getType() == type) {
                                        contains = true;
                                        break;
                                    }
                                }
                            }
                            if (!contains) {
                                if (questionList == null) {
                                    questionList = new ArrayList<>();
                                }
                                questionList.add(question);
                                mDataList.get(mOutPosition).setQuestionList(questionList);
                                mAdapter.notifyItemChanged(mOutPosition);
                            }
                        }
                    }
                }
            }
        }).build();
        // A single-column picker, so only options1 is meaningful in its callback.
        remindPick.setPicker(remind);

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        tv_followTime = (TextView) findViewById(R.id.tv_followTime);
        mTitle = (TextView) findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        tv_edit = (TextView) findViewById(R.id.rightToolbarTtitle);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_edit.setVisibility(View.GONE);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        edit_des = (EditText) findViewById(R.id.edit_des);
        edit_followName = (EditText) findViewById(R.id.edit_followName);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter receives mDataList and the click interface below; every row and entry click
        // comes back through mItemClickListener.
        mAdapter = new FillPlanAdapter(this, mDataList, mItemClickListener);
        mFootView = LayoutInflater.from(this).inflate(R.layout.layout_plan_footview, null);
        // The footer is the "add a row" control; onClick receives its clicks as R.id.lay_FootView.
        mAdapter.addFooterView(mFootView);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        if ("0".equals(isEdit)) {
            //修改
            editTemplate();
            mTitle.setText("编辑随访计划");
        } else {
            getNewTemplate();
            mTitle.setText("填写随访计划");
        }
    }

    /**
     * 获取计划模板详情（修改时）
     */
    private void editTemplate() {
        // On success the plan detail goes through setDataToRecyclerview; on failure only the
        // server message is shown and the list stays empty.
        FollowCtrl.getPlanDetail_orEdit(templateId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("成功editTemplate");
                setDataToRecyclerview(data);
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("失败");
                ToastUtil.showMessage(message);
            }
        });

    }

    /**
     * 复制（获取新模板）
     */
    private void getNewTemplate() {
        // Same flow as editTemplate, but the plan is built from the template id, so the plan is
        // new.
        FollowCtrl.getNewTemplate(templateId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("成功getNewTemplate");
                setDataToRecyclerview(data);
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("失败");
                ToastUtil.showMessage(message);
            }
        });

    }

    //获取数据源
    private void setDataToRecyclerview(String data) {
        // If parsing yields null, the else branch hides the list, footer and save button and shows
        // the no-data view.
        SaveFollowDetailModel model = FastJsonUtil.getObject(data, SaveFollowDetailModel.class);
        if (model != null) {
            edit_id = model.getId();
            // In edit mode the template id comes from the loaded plan, replacing the intent's id,
            // which here named the plan.
            if ("0".equals(isEdit)) templateId = model.getTemplateId();
            outStatus = model.getStatus();
            // Only status 0 leaves the header fields editable; any other status locks name,
            // description and start date, and status 9 also removes the add-row footer and the
            // save button.
            if (model.getStatus() == 0) {
                edit_followName.setEnabled(true);
                edit_des.setEnabled(true);
                tv_followTime.setEnabled(true);
            } else {
                edit_followName.setEnabled(false);
                edit_des.setEnabled(false);
                tv_followTime.setEnabled(false);
                if (model.getStatus() == 9) {
                    mFootView.setVisibility(View.GONE);
                    tv_save.setVisibility(View.GONE);
                }
            }

            edit_followName.setText(model.getFollowUpName());
            edit_des.setText(model.getIntro());
            // Only the first 10 characters of a longer start date are kept, so the label holds
            // just the date part; a short or empty value is shown unchanged.
            if (!StringUtils.isEmpty(model.getStartDate()) && model.getStartDate().length() > 10) {
                tv_followTime.setText(model.getStartDate().substring(0, 10));
            } else {
                tv_followTime.setText(model.getStartDate());
            }
            List<SaveFollowDetailModel.DetailListBean> detailList = model.getDetailList();
            mTv_noData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            // mDataList collects the rows here, and the adapter is given the parsed list as well.
            mDataList.addAll(detailList);
            mAdapter.setDataList(detailList);
            mAdapter.notifyDataSetChanged();
        } else {
            mTv_noData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
            mFootView.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Save, add-row footer, start-date label, back and the hidden right-hand title all route
        // to onClick.
        tv_save.setOnClickListener(this);
        //保存
        mFootView.setOnClickListener(this);
        //底部 添加一行
        tv_followTime.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);

        tv_edit.setOnClickListener(this);


    }

    /**
     * 设置子计划日期
     *
     * @param current
     */
    public void setFollowPlanDate_middle(int current) {
        // Starts at current: the row before i is read as the base date, and row 0 takes the start
        // date.
        for (int i = current; i < mDataList.size(); i++) {
            SaveFollowDetailModel.DetailListBean dealBean = mDataList.get(i);
            if (dealBean != null) {
                if (!StringUtils.isEmptyWithNullStr(dealBean.getTimeType())) {
                    // Row i's date is built from row i-1's already-updated date plus row i's unit
                    // and count. Rows with an empty timeType keep their old date, and a later row
                    // then chains from that unchanged date.
                    String time = i == 0 ? tv_followTime.getText().toString() : getNewFollowPlanDate(mDataList.get(i - 1).getPlanFollowUpDate(), dealBean.getTimeType(), dealBean.getTimeLong());
                    dealBean.setPlanFollowUpDate(time);
                }
                mAdapter.notifyItemChanged(i);
            }
        }
    }


    /**
     * 整体修改设置子计划日期
     *
     * @param time
     */
    public void setFollowPlanDate(String time) {
        // This walks the whole list from index 0. Row 0 takes the start date from the else branch.
        for (int i = 0; i < mDataList.size(); i++) {
            SaveFollowDetailModel.DetailListBean dealBean = mDataList.get(i);
            if (dealBean != null) {
                // Row 0 and any later row with an empty timeType both fall to the else branch and
                // receive the start date itself.
                if (i > 0 && !StringUtils.isEmptyWithNullStr(dealBean.getTimeType())) {
                    // Because rows are processed in ascending order, row i-1 has already been
                    // rewritten when row i reads it, so a new start date cascades down the whole
                    // list.
                    String date = getNewFollowPlanDate(mDataList.get(i - 1).getPlanFollowUpDate(), dealBean.getTimeType(), dealBean.getTimeLong());
                    dealBean.setPlanFollowUpDate(date);
                } else {
                    dealBean.setPlanFollowUpDate(time);
                }
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 获取下次随访日期
     */
    public String getNewFollowPlanDate(String oldDate, String type, int num) {
        // An empty old date or an empty unit gives "", which then becomes that row's planned date
        // and makes the next row's calculation return "" too.
        if (!StringUtils.isEmptyWithNullStr(oldDate) && !StringUtils.isEmptyWithNullStr(type)) {
            // The old date is parsed as year-month-day, then DateUtils.getYear applies the unit
            // and count to it.
            Date oldDateTime = DateUtils.stringYYYYMMDDToDate(oldDate);
            LogUtil.e(DateUtils.getYear(oldDateTime, type, num));
            return DateUtils.getYear(oldDateTime, type, num);
        } else {
            return "";
        }
    }

    private FillPlanAdapter.ItemClickInterface mItemClickListener = new FillPlanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SaveFollowDetailModel.DetailListBean data, int outPosition, int innerPosition, int ViewId, View view) {
            // Negative positions are ignored, so the stored indices only ever hold a position the
            // adapter reported.
            if (outPosition > -1) {
                mOutPosition = outPosition;
                mInnerPosition = innerPosition;
                switch (ViewId) {
                    case R.id.lay_itemView:
                        //跳转问卷详情
                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = mDataList.get(outPosition).getQuestionList();
                        // A row with no entries does nothing on an item tap.
                        if (questionList != null && questionList.size() > 0) {
                            //类型 0:问卷 1:复诊提醒 2:用药提醒 3:换药提醒 4:手术提醒
                            if (questionList.get(innerPosition).getType() == 0) {
                                String idType = "";
                                String questionTemplateId = "";
                                String id = questionList.get(innerPosition).getId();
                                // An entry id means the questionnaire instance exists, so idType
                                // "0" with that id is used; otherwise idType "1" with the template
                                // id is used.
                                if (!StringUtils.isEmptyWithNullStr(id)) {
                                    //问卷ID（如果存在id则说明当前问卷已开始，走问卷详情；不存在则问卷未开始，走问卷模板详情）
                                    idType = "0";
                                    questionTemplateId = id;
                                } else {
                                    questionTemplateId = questionList.get(innerPosition).getQuestionTemplateId();
                                    //问卷模板ID（如果存在则说明当前问卷未开始，走问卷模板详情；不存在则问卷已开始，走问卷详情）
                                    idType = "1";

                                }
                                String url = MyIntentUtil.web_question(questionTemplateId, idType);
                                MyIntentUtil.WebActivity(FillPlanActivity.this, url, true);
                            } else {
                                if (outStatus == 9) {
                                    ToastUtil.showMessage("随访计划已提前结束");

                                } else {
                                    // Row status 0 is the only state in which a row's entries,
                                    // remark and reminder list may change.
                                    if (data.getStatus() == 0) {
                                        //提醒
                                        int type = questionList.get(innerPosition).getType();
                                        String content = questionList.get(innerPosition).getRemindContent();
                                        String remindTitle = "";
                                        // The dialog title and hint come from the reminder type; a
                                        // type outside 1..4 gets an empty title.
                                        if (type == 1) {
                                            remindTitle = "复诊提醒";

                                        } else if (type == 2) {
                                            remindTitle = "用药提醒";
                                        } else if (type == 3) {
                                            remindTitle = "换药提醒";
                                        } else if (type == 4) {
                                            remindTitle = "手术提醒";
                                        }
                                        String hint = "请输入" + remindTitle;
                                        EditDialog editDialog = new EditDialog(FillPlanActivity.this, remindTitle, "", "保存", "取消", 20);
                                        editDialog.show();
                                        editDialog.setEdit_content(content);
                                        editDialog.setCancelable(false);
                                        editDialog.setCanceledOnTouchOutside(false);
                                        editDialog.setHint(hint);

                                        editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm(String edit) {
                                                // Empty input keeps the dialog open and shows the
                                                // hint as a toast; non-empty text replaces the
                                                // stored reminder content.
                                                if (!StringUtils.isEmptyWithNullStr(edit)) {
                                                    if (editDialog != null) {
                                                        editDialog.dismiss();
                                                        //修改提醒
                                                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = mDataList.get(mOutPosition).getQuestionList();
                                                        if (questionList != null && questionList.size() > 0) {
                                                            questionList.get(mInnerPosition).setRemindContent(edit);
                                                            //修改
                                                            mDataList.get(mOutPosition).setQuestionList(questionList);
                                                            mAdapter.notifyItemChanged(mOutPosition);
                                                        }
                                                        //延迟关闭软键盘
                                                        mCommonBack.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                KeyboardUtils.HideKeyboard(mCommonBack);
                                                            }
                                                        }, 400);
                                                    }
                                                } else {
                                                    ToastUtil.showMessage(hint);
                                                }
                                            }

                                            @Override
                                            public void doCancel() {
                                                if (editDialog != null) {
                                                    editDialog.dismiss();
                                                    //延迟关闭软键盘
                                                    mCommonBack.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            KeyboardUtils.HideKeyboard(mCommonBack);
                                                        }
                                                    }, 400);
                                                }
                                            }
                                        });

                                    } else {
                                        ToastUtil.showMessage("该随访已开始，不可编辑");
                                    }
                                }
                            }
                        }


                        break;
                    case R.id.iv_addQuestion:
                        //添加宣教内容（问卷）
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");

                        } else {
                            // Adding entries is blocked once the row has started. The chosen
                            // picker item is applied to mOutPosition, which this click has just
                            // set.
                            if (data.getStatus() == 0) {
                                //问卷
                                remindPick.show();
                            } else {
                                ToastUtil.showMessage("该随访已开始，不可编辑");
                            }
                        }

                        break;
                    case R.id.tv_lastTime:
                        //选择间隔日期、周期
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // Unlike the other row actions, the interval can still be changed
                            // after the row has started; only a plan with status 9 blocks it.
                            dayPick.show();
                        }

                        break;
                    case R.id.iv_insert_delete:
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // The popup offers insert above, insert below and delete for the row
                            // stored in mOutPosition.
                            showPop(view);
                        }
                        break;

                    case R.id.iv_delete:
                        //删除内容
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // The confirmation title depends on the entry type; if the row has no
                            // entries the dialog still opens, with an empty title.
                            String remindTitle = "";
                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questions = mDataList.get(mOutPosition).getQuestionList();
                            if (questions != null && questions.size() > 0) {
                                int type = questions.get(innerPosition).getType();
                                if (type == 0) {
                                    remindTitle = "是否删除该随访内容";
                                } else {
                                    remindTitle = "是否删除该提醒";
                                }
                            }
                            CustomDialog customDialog = new CustomDialog(FillPlanActivity.this, remindTitle, "", "删除", "取消", false, false);
                            customDialog.show();
                            customDialog.setCancelable(false);
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = mDataList.get(mOutPosition).getQuestionList();
                                        if (questionList != null && questionList.size() > 0) {
                                            // Removes the entry by the stored inner index; the
                                            // row's other entries shift down by one.
                                            questionList.remove(mInnerPosition);
                                            mDataList.get(mOutPosition).setQuestionList(questionList);
                                            mAdapter.notifyItemChanged(mOutPosition);
                                        }
                                    }
                                }

                                @Override
                                public void doCancel() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                }
                            });

                        }
                        break;

                    case R.id.rel_remark:
                        //点击进入备注
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            // Remarks follow the same status rules as reminders, but an empty
                            // remark is accepted and overwrites the old one.
                            if (data.getStatus() == 0) {
                                String remark = mDataList.get(mOutPosition).getRemark();
                                EditDialog editDialog = new EditDialog(FillPlanActivity.this, "备注", "", "保存", "取消", 20);
                                editDialog.show();
                                editDialog.setEdit_content(remark);
                                editDialog.setCancelable(false);
                                editDialog.setCanceledOnTouchOutside(false);
                                editDialog.setHint("请输入备注");

                                editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm(String edit) {
                                        if (editDialog != null) {
                                            editDialog.dismiss();
                                            mDataList.get(mOutPosition).setRemark(edit);
                                            mAdapter.notifyItemChanged(mOutPosition);
                                            //延迟关闭软键盘
                                            mCommonBack.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.HideKeyboard(mCommonBack);
                                                }
                                            }, 400);
                                        }
                                    }

                                    @Override
                                    public void doCancel() {
                                        if (editDialog != null) {
                                            editDialog.dismiss();
                                            //延迟关闭软键盘
                                            mCommonBack.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.HideKeyboard(mCommonBack);
                                                }
                                            }, 400);
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showMessage("该随访已开始，不可编辑");
                            }
                        }


                        break;
                    default:
                        break;
                }


            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_FootView:
                // Flag 2 appends a new row at the end of the list.
                setDownRow(2);
                break;
            case R.id.tv_followTime:
                // The keyboard is hidden first so the picker is not covered by an open input
                // field.
                KeyboardUtils.HideKeyboard(view);
                mStartTimePicker.show();
                break;
            case R.id.tv_save:
                // A quick repeat tap is ignored, so a single save request goes out per tap
                // sequence.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                if (StringUtils.isEmptyWithNullStr(edit_followName.getText().toString())) {
                    ToastUtil.showMessage("请填写随访计划名称");
                    return;
                }
                if (StringUtils.isEmptyWithNullStr(tv_followTime.getText().toString())) {
                    ToastUtil.showMessage("请选择随访计划开始时间");
                    return;
                }
                SaveFollowDetailModel model = new SaveFollowDetailModel();
                model.setOrgCode(SConstant.getOrgCode());
                model.setFollowUpName(edit_followName.getText().toString());
                model.setIntro(edit_des.getText().toString());
                model.setStartDate(tv_followTime.getText().toString());
                model.setPatientId(patientId);
                model.setStaffId(staffId);
                // With an empty row list, detailList is left unset on the model.
                if (mDataList.size() > 0) {

                    boolean isNull = false;
                    for (int i = 0; i < mDataList.size(); i++) {
                        // Only a null entry list blocks saving; a row whose entries were all
                        // deleted still has a list (possibly empty) and passes.
                        if (mDataList.get(i).getQuestionList() == null) {
                            isNull = true;
                            break;
                        }
                    }
                    if (isNull) {
                        ToastUtil.showMessage("随访内容不允许为空");
                        return;
                    }
                    model.setDetailList(mDataList);
                }
                model.setTemplateId(templateId);
                // Only edit mode sends the plan id; otherwise the server receives just the
                // template id.
                if ("0".equals(isEdit)) {
                    model.setId(edit_id);
                }
                // The progress dialog is dismissed in both callbacks, so a failed save leaves the
                // screen usable.
                showProgressDialog();
                FollowCtrl.saveTemplate(CommonMethod.objectToMap(model), new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String message, String code) {
                        dismissProgressDialog();
                        ToastUtil.showMessage("保存成功");
                        finish();
                        // After saving a new plan from a template, the search and template-choice
                        // screens are closed too, so going back skips them.
                        if (!"0".equals(isEdit)) {
                            MyApplication.getInstance().finishActivity(SearchFollowActivity.class);
                            MyApplication.getInstance().finishActivity(ChoseFollowActivity.class);
                        }
                    }

                    @Override
                    protected void onAPIFailure(String data, String message, String code) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(message);
                    }
                });


                break;
            case R.id.rightToolbarTtitle:

                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 随访编辑Windows
     */
    public void showPop(View v) {
        // The popup is created once and reused; its listener is replaced on every show, so each
        // action applies to the current row.
        if (null == mPopwindows) {
            mPopwindows = new FollowUpPopwindows(FillPlanActivity.this);
        }
        mPopwindows.setPopWindosListenser(new FollowUpPopwindows.MyPopWindosListenser() {
            @Override
            public void myHandelMsg(int flag) {
                LogUtil.e("----FillPlanActivity  myHandelMsg flag = " + flag);
                // Flags from the popup: 1 inserts above the stored row, 2 inserts below it, 3 asks
                // to delete it.
                if (1 == flag) {   //上插一行
                    LogUtil.e("----FillPlanActivity  myHandelMsg 上插一行 = ");
                    setDownRow(0);

                } else if (2 == flag) {   //下插一行
                    LogUtil.e("----FillPlanActivity  myHandelMsg 下插一行 = ");
                    setDownRow(1);

                } else if (3 == flag) {   //删除该行
                    CustomDialog customDialog = new CustomDialog(FillPlanActivity.this, "是否删除此次随访计划", "", "删除", "取消", false, false);
                    customDialog.show();
                    customDialog.setCancelable(false);
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            if (customDialog != null) {
                                customDialog.dismiss();
                                // Deleting a row does not recompute later rows' dates; the next
                                // row keeps its stored planned date.
                                mDataList.remove(mOutPosition);
                                mAdapter.setDataList(mDataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void doCancel() {
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        }
                    });

                }


            }
        });
        // Dismissing an already open popup first means it reopens next to the view just tapped.
        if (mPopwindows.isShowing()) {
            mPopwindows.dismiss();
        }
        mPopwindows.showPopupWindow(v);
    }

    /**
     * 插入函数
     */
    private void setDownRow(int flag) {
        // A new row defaults to an interval of one week and has no entry list, so saving is
        // refused until content is added to it.
        SaveFollowDetailModel.DetailListBean dealBean = new SaveFollowDetailModel.DetailListBean();
        dealBean.setTimeLong(1);
        dealBean.setTimeType("WEEK");
        if (flag == 0) {
            // For example, with mOutPosition 2, flag 0 puts the new row at index 2, pushing the
            // old row to 3; flag 1 puts it at 3, and flag 2 appends it at the end.
            mDataList.add(mOutPosition, dealBean);
        } else if (flag == 1) {
            mDataList.add(mOutPosition + 1, dealBean);
        } else if (flag == 2) {
            mDataList.add(mDataList.size(), dealBean);
        }
        // The recalculation starts at the tapped row's index (0 when inserting above the first row,
        // or when the footer is used before any row has been tapped).
        setFollowPlanDate_middle(mOutPosition);//设置之后的计划日期
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the questionnaire chooser with result code 101 is handled; a
        // cancelled chooser returns no data and is ignored.
        if (requestCode == 1 && data != null) {
            if (resultCode == 101) {
                String q_id = data.getStringExtra("q_id");
                String q_name = data.getStringExtra("q_name");
                //添加
                if (mDataList.size() > 0) {
                    // The questionnaire is added to the row whose add button was tapped last, as
                    // stored in mOutPosition.
                    SaveFollowDetailModel.DetailListBean dealBean = mDataList.get(mOutPosition);
                    if (dealBean != null) {
                        //添加模板对象
                        SaveFollowDetailModel.DetailListBean.QuestionListBean question = new SaveFollowDetailModel.DetailListBean.QuestionListBean();
                        question.setQuestionTemplateId(q_id);  //问卷模板ID（如果存在则说明当前问卷未开始，走问卷模板详情；不存在则问卷已开始，走问卷详情）
                        question.setQuestionTemplateName(q_name);
                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = dealBean.getQuestionList();
                        boolean contains = false;
                        if (questionList != null) {
                            for (int i = 0; i < questionList.size(); i++) {
                                // Duplicates are detected by questionnaire template id, so the
                                // same questionnaire is added at most once per row.
                                if (q_id.equals(questionList.get(i).getQuestionTemplateId())) {
                                    contains = true;
                                    break;
                                }
                            }
                        }

                        if (!contains) {
                            // A null or empty list is replaced by a new list holding only this
                            // questionnaire.
                            if (questionList != null && questionList.size() > 0) {
                                questionList.add(question);
                            } else {
                                questionList = new ArrayList<>();
                                questionList.add(question);
                            }
                            mDataList.get(mOutPosition).setQuestionList(questionList);
                            mAdapter.notifyItemChanged(mOutPosition);

                        }
                    }
                }

            }
        }
    }
}
