/*
 * Shows one prescription, looked up by the number passed in the intent extra "RecipeNo", as a
 * read-only prescription slip. onCreate runs initView, which binds the widgets and attaches an
 * empty adapter, then initData, which requests the record through RecipeCtrl, then initListener.
 * On success the parsed WaitCheckRecipeBean is kept in waitCheckRecipe and rendered by
 * setShowDataView. setShowDataView fills the text fields, parses the embedded JSON drug list and
 * refusal remark, picks one status stamp and decodes Base64 signature images. The toolbar button
 * is shown only for status 8 with enabledFlag 1, and opens a web page built from the stored
 * record's inquiry fields.
 */
package com.evlalor.xkdoctor.view.billing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.RecipeDetailAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.billing.CaInfoModel;
import com.evlalor.xkdoctor.model.billing.RecipeInfo;
import com.evlalor.xkdoctor.model.billing.RefuseRemarkBean;
import com.evlalor.xkdoctor.model.billing.WaitCheckRecipeBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方详情
 */
public class RecipeDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private TextView mTv_middleTitle;
    private TextView mTv_recipeNum;
    private TextView mTv_deptName;
    private TextView mTv_menzhenNum;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_diganosise;
    private TextView mTv_recipeDate;
    private RecyclerView mRecyclerview;
    private TextView mTv_fayao;
    private ImageView mImg_passed;
    private ImageView mImg_overTime;
    private ImageView mImg_DoctorSign;
    private ImageView mImg_checkMan;
    private TextView mTv_fee;
    private TextView mTv_rightBarTitle;
    /**
     * Set by setShowDataView to the record being shown.
     */
    private WaitCheckRecipeBean mRecipeDetailBean;
    private RecipeDetailAdapter mAdapter;
    /**
     * Empty list handed to the adapter at creation; rows are later supplied through
     * mAdapter.setDataList, not through this list.
     */
    private List<RecipeInfo> mDataList = new ArrayList<>();
    private String mRecipeNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(R.layout.activity_recipe_detail);

        // initView must run before initData: the request callback writes into the bound views and
        // the adapter.
        initView();
        initData();
        initListener();

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("处方详情");
        mTv_rightBarTitle = findViewById(R.id.rightToolbarTtitle);
        mTv_fee = findViewById(R.id.tv_fee);
        mTv_recipeNum = findViewById(R.id.tv_recipeNum);
        mTv_recipeType = findViewById(R.id.tv_recipeType);
        mTv_middleTitle = findViewById(R.id.tv_middleTitle);
        mTv_deptName = findViewById(R.id.tv_deptName);
        mTv_menzhenNum = findViewById(R.id.tv_menzhenNum);
        mTv_patientName = findViewById(R.id.tv_patientName);
        mTv_patientGender = findViewById(R.id.tv_patientGender);
        mTv_patientAge = findViewById(R.id.tv_patientAge);
        mTv_diganosise = findViewById(R.id.tv_diganosise);
        tv_aIcdName = findViewById(R.id.tv_aIcdName);
        mTv_recipeDate = findViewById(R.id.tv_recipeDate);
        mImg_passed = findViewById(R.id.img_passed);
        mImg_overTime = findViewById(R.id.img_overTime);
        mImg_DoctorSign = findViewById(R.id.img_DoctorSign);
        mTv_fayao = findViewById(R.id.tv_fayao);
        mImg_checkMan = findViewById(R.id.img_checkMan);
        mLay_approved = findViewById(R.id.lay_approved);
        mTv_approvedReason = findViewById(R.id.tv_approvedReason);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list and null as the third argument; rows arrive only after the
        // request succeeds.
        mAdapter = new RecipeDetailAdapter(this, mDataList, null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // RefuseRecipeListFragment puts the tapped row's id under this key.
        mRecipeNo = getIntent().getStringExtra("RecipeNo");
        // A missing or empty number sends no request, and the screen keeps its layout defaults.
        if (!StringUtils.isEmpty(mRecipeNo)
        ) {
            getSingleRecipe(mRecipeNo);
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_rightBarTitle.setOnClickListener(this);
    }

    public void getSingleRecipe(String mRecipeNo) {
        RecipeCtrl.getSingleRecipe(mRecipeNo, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("Home获取--员工信息和资讯数据--成功,data = " + data);
                // The local variable shadows the field; the field is assigned only inside
                // setShowDataView.
                WaitCheckRecipeBean mRecipeDetailBean = FastJsonUtil.getObject(data, WaitCheckRecipeBean.class);

                // Stored before validation, so onClick can read a record even when it is not
                // rendered.
                waitCheckRecipe = mRecipeDetailBean;
                // A parsed record with an empty id counts as no data, the same as a parse that
                // returns null.
                if (mRecipeDetailBean != null && !StringUtils.isEmpty(mRecipeDetailBean.getId())) {
                    setShowDataView(waitCheckRecipe);

                } else {
                    setNoDataView();
                }

            }

            @Override
            protected void onAPIFailure(String code, String message, String data) {
                LogUtil.e("Home获取--员工信息和资讯数据----失败！" + message);
                setNoDataView();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }

        });

    }

    /**
     * Last parsed response, read by onClick to build the web page address.
     */
    private WaitCheckRecipeBean waitCheckRecipe;
    private TextView mTv_recipeType;
    private View mLay_approved;
    private TextView mTv_approvedReason;
    private TextView tv_aIcdName;


    private void setShowDataView(WaitCheckRecipeBean mRecipeDetailBean) {
        // The "新开处方" button appears only when status is 8, the case the switch below marks as
        // refused, and enabledFlag is 1; any other pair hides it.
        if (8 == mRecipeDetailBean.getStatus()
                && 1 == mRecipeDetailBean.getEnabledFlag()) {
            mTv_rightBarTitle.setVisibility(View.VISIBLE);
            mTv_rightBarTitle.setText("新开处方");
        } else {
            mTv_rightBarTitle.setVisibility(View.GONE);
        }
        this.mRecipeDetailBean = mRecipeDetailBean;
        // The "处方笺" suffix is added only to a non-empty title; an empty title shows nothing rather
        // than the bare suffix.
        mTv_middleTitle.setText(StringUtils.isEmpty(mRecipeDetailBean.getTitle()) ? "" : mRecipeDetailBean.getTitle() + "处方笺");
        mTv_recipeNum.setText(StringUtils.isEmpty(mRecipeDetailBean.getRecipeNo()) ? "" : mRecipeDetailBean.getRecipeNo());
        mTv_deptName.setText(StringUtils.isEmpty(mRecipeDetailBean.getVisitDeptName()) ? "" : mRecipeDetailBean.getVisitDeptName());
        mTv_menzhenNum.setText(StringUtils.isEmpty(mRecipeDetailBean.getVisitNo()) ? "" : mRecipeDetailBean.getVisitNo());
        mTv_patientName.setText(StringUtils.isEmpty(mRecipeDetailBean.getPatientName()) ? "" : mRecipeDetailBean.getPatientName());
        mTv_patientAge.setText(StringUtils.isEmpty(mRecipeDetailBean.getPatientAge()) ? "" : mRecipeDetailBean.getPatientAge());
        // Only gender code 2 shows "女"; every other value, including 0 or an unset code, shows
        // "男".
        if (2 == mRecipeDetailBean.getPatientGender()) {
            mTv_patientGender.setText("女");
        } else {
            mTv_patientGender.setText("男");
        }
        mTv_diganosise.setText(StringUtils.isEmpty(mRecipeDetailBean.getDiagnosisName()) ? "" : mRecipeDetailBean.getDiagnosisName());
        tv_aIcdName.setText(StringUtils.processNullStr(mRecipeDetailBean.getaIcdName()));
        String mRecipeTime = mRecipeDetailBean.getRecipeTime();
        // Only strings longer than 17 characters are formatted: a 19-character date-time passes,
        // but a 10-character date is skipped and the field keeps its previous text.
        if (!StringUtils.isEmpty(mRecipeTime) && mRecipeTime.length() > 17) {
            String mRecipeTimeFomart = DateUtils.formatDefault4(mRecipeTime);
            mTv_recipeDate.setText(mRecipeTimeFomart);
        }
        //处方列表
        String recipeInfo = mRecipeDetailBean.getRecipeInfo();
        // The fee is shown only when the drug list string is non-empty. A list that parses to
        // nothing leaves the adapter's previous rows in place.
        if (!StringUtils.isEmpty(recipeInfo)) {
            List<RecipeInfo> listObjects = FastJsonUtil.getListObjects(recipeInfo, RecipeInfo.class);
            if (listObjects != null && listObjects.size() > 0) {
                mAdapter.setDataList(listObjects);
                mAdapter.notifyDataSetChanged();
            }
            mTv_fee.setText(mRecipeDetailBean.getTotalCost() + "元");
        }

        // Exactly one status mark is shown at a time: 0 and unlisted codes hide all three, 1 to 7
        // show the passed stamp, 8 shows the refusal layout, and 61 shows the timeout stamp.
        switch (mRecipeDetailBean.getStatus()) {
            case 0:
                mImg_passed.setVisibility(View.GONE);
                mLay_approved.setVisibility(View.GONE);
                mImg_overTime.setVisibility(View.GONE);
                break;
            case 1:   //已通过
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                mImg_passed.setVisibility(View.VISIBLE);
                mLay_approved.setVisibility(View.GONE);
                mImg_overTime.setVisibility(View.GONE);
                break;
            case 8:           //审核不通过
                mImg_passed.setVisibility(View.GONE);
                mImg_overTime.setVisibility(View.GONE);
                mLay_approved.setVisibility(View.VISIBLE);
                // When the remark is empty, the reason text keeps whatever the layout holds.
                String checkRemark = mRecipeDetailBean.getCheckRemark();
                if (!StringUtils.isEmpty(checkRemark)) {
                    RefuseRemarkBean mRefuseRemarkBean = FastJsonUtil.getObject(checkRemark, RefuseRemarkBean.class);
                    if (mRefuseRemarkBean != null) {
                        // A blank reason becomes "其他", and a non-blank remark is appended after a
                        // comma. For example, reason "A" with remark "B" gives "不通过原因:A,B", and
                        // both blank give "不通过原因:其他".
                        String mReason = StringUtils.isEmptyWithNullStr(mRefuseRemarkBean.getReason()) ? "其他" : mRefuseRemarkBean.getReason();
                        String mRemark = StringUtils.isEmptyWithNullStr(mRefuseRemarkBean.getRemark()) ? "" : "," + mRefuseRemarkBean.getRemark();
                        mTv_approvedReason.setText("不通过原因:" + mReason + mRemark);
                    } else {
                        mTv_approvedReason.setText("不通过原因:其他");
                    }
                }
                break;
            case 61:    //超时
                mImg_passed.setVisibility(View.GONE);
                mLay_approved.setVisibility(View.GONE);
                mImg_overTime.setVisibility(View.VISIBLE);
                break;
            default:
                mImg_passed.setVisibility(View.GONE);
                mLay_approved.setVisibility(View.GONE);
                mImg_overTime.setVisibility(View.GONE);
                break;
        }

        //CA
        if (mRecipeDetailBean.getCaInfo() != null) {
            List<CaInfoModel> mCaInfoModels = FastJsonUtil.getListObjects(mRecipeDetailBean.getCaInfo(), CaInfoModel.class);
            if (mCaInfoModels != null && mCaInfoModels.size() > 0) {
                for (int i = 0; i < mCaInfoModels.size(); i++) {
                    CaInfoModel mCaInfoModel = mCaInfoModels.get(i);
                    if (mCaInfoModel != null && !StringUtils.isEmpty(mCaInfoModel.getStampPic())) {
                        if ("R".equals(mCaInfoModel.getUrType())) {
                            byte[] decode = Base64.decode(mCaInfoModel.getStampPic(), Base64.DEFAULT);
                            Bitmap mBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            mImg_DoctorSign.setImageBitmap(mBitmap);
                        } else {
                            byte[] decode = Base64.decode(mCaInfoModel.getStampPic(), Base64.DEFAULT);
                            Bitmap mBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            mImg_checkMan.setImageBitmap(mBitmap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing, so both no-data paths leave every view as laid out.
     */
    private void setNoDataView() {
        // TODO: 没有数据显示页面

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                if (waitCheckRecipe != null) {
                    // Acts only after a response has been stored. The address is built from the
                    // inquiry record id and the inquiry status as text, and the page is opened
                    // with the flag true.
                    String binLiWebUrl = MyIntentUtil.getBinLiWebUrl(waitCheckRecipe.getInquiryRecId(), String.valueOf(waitCheckRecipe.getInquiryStatus()));
                    MyIntentUtil.WebActivity(this, binLiWebUrl, true);
                }

                break;

        }

    }
}
