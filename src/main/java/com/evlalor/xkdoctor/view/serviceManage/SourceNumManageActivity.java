/*
 * Shows a doctor's scheduled work days in a horizontal list and the SourceNumModel entries for the
 * selected day in a vertical list, with a time-interval value above them. On create, the presenter
 * is attached and asked for the interval and the day list; it answers through the view callbacks
 * (setArrangeWork, setSourceNum, setNoSourceNum, setSourceNumTime, setNoSourceNumTime). Choosing a
 * day reloads its entries for mChooseDate. Tapping an entry with status 1 fetches its buyer count
 * and opens a dialog for a close reason. Sticky EventBus events from other screens trigger reloads
 * of the list or the interval.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.DoctorworkdayAdapter;
import com.evlalor.xkdoctor.adapter.SourceNumManageAdapter;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefleshSourceNumListEvent;
import com.evlalor.xkdoctor.event.RefreshSourceTimeIntervalEvent;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.model.arrange.SourceNumModel;
import com.evlalor.xkdoctor.presenter.SourceNumManagePresenter;
import com.evlalor.xkdoctor.utils.GridDividerItemDecoration;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.ISouceNumManageView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.ServiceChoseEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 ** @explain:我的号源
 *
 */
public class SourceNumManageActivity extends BaseAppCompatActivity implements ISouceNumManageView, View.OnClickListener{
private View mCommonBack;
private View mLay_modifySourceNum;
private View mLay_hasSourceDateview;
private TextView mTv_noSourceNumData;
private TextView mTv_toAddSourceNum;
private TextView mTv_time;
private TextView mRightTitle;
private RecyclerView mRecyclerview_days;
private RecyclerView mRecyclerview_sourceNum;

private SourceNumManagePresenter mPresenter;

/**
 * 排班的日期天数
 */
private List<ArrangeWorkDayModel> mWorkDayList = new ArrayList<>();
private DoctorworkdayAdapter mWorkDayAdapter;

private List<SourceNumModel> mSourceNumList = new ArrayList<>();
private SourceNumManageAdapter mSourceNumAdapter;

/**
 * Null until setArrangeWork runs, so any reload before that passes a null date to the presenter.
 */
private String mChooseDate;// 选择的日期
private String mDeptId;
private String mInquiryId;
/**
 * Compared only with the exact string "true"; a missing extra (null) or any other value counts as
 * no schedule.
 */
private String mHasArrange;// 是否有排班

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_source_num_manage);
	init();
	initView();
	initData();
	initListener();
	// Registering delivers any pending sticky events at once, which reloads data; the guard avoids
	// registering the same subscriber twice, which EventBus rejects.
	if (!EventBus.getDefault().isRegistered(this)) {
		EventBus.getDefault().register(this);
	}
}

@Override
protected void init() {
	// The presenter must be attached here because initData calls it right after initView.
	mPresenter = new SourceNumManagePresenter();
	mPresenter.attachView(this);
	mPresenter.setContext(this);
	mHasArrange = getIntent().getStringExtra("hasArrange");
	mDeptId = getIntent().getStringExtra(SConstant.deptId);
	mInquiryId = getIntent().getStringExtra(SConstant.inquiryId);
}

@Override
protected void initView() {
	setImmerseLayout();
	setBottomBar();
	mCommonBack = (View) findViewById(R.id.common_back);
	mLay_modifySourceNum = findViewById(R.id.lay_modifySourceNum);// 修改号源时间
	mTv_toAddSourceNum = (TextView) findViewById(R.id.tv_toAddSourceNum);// 去增加号源
	mLay_hasSourceDateview = findViewById(R.id.lay_hasSourceDateview);

	TextView common_title = (TextView) findViewById(R.id.common_title);
	common_title.setVisibility(View.VISIBLE);
	common_title.setText("我的号源");

	mTv_time = (TextView) findViewById(R.id.tv_time);

	mRightTitle = (TextView) findViewById(R.id.rightToolbarTtitle);
	mRightTitle.setVisibility(View.VISIBLE);
	mRightTitle.setText("排班管理");

	mRecyclerview_days = (RecyclerView) findViewById(R.id.recyclerview_days);// 日期排班
	LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
	mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
	mRecyclerview_days.setLayoutManager(mLayoutManager);
	// Draws a 1-wide divider in the light gray color between day cells.
	GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(1, ContextCompat.getColor(this,  R.color.gray_dddddd));
	mRecyclerview_days.addItemDecoration(gridDividerItemDecoration);
	mWorkDayAdapter = new DoctorworkdayAdapter(this, mWorkDayList, mItemClickListenser);
	mRecyclerview_days.setAdapter(mWorkDayAdapter);

	mTv_noSourceNumData = (TextView) findViewById(R.id.tv_noSourceNumData);
	mRecyclerview_sourceNum = (RecyclerView) findViewById(R.id.recyclerview_sourceNum);
	LinearLayoutManager layoutManager = new LinearLayoutManager(this);
	mRecyclerview_sourceNum.setLayoutManager(layoutManager);
	mSourceNumAdapter = new SourceNumManageAdapter(this, mSourceNumList, mItemClick);
	mRecyclerview_sourceNum.setAdapter(mSourceNumAdapter);

	// Inflated with no parent, because the adapter attaches it as a footer below the entries.
	View inflate = LayoutInflater.from(this).inflate(R.layout.lay_footview_sourcenum, null);
	mSourceNumAdapter.addFooterView(inflate);

}

@Override
protected void initData() {
	// Two independent requests; their results arrive later through the view callbacks in whatever
	// order the presenter delivers them.
	mPresenter.getInquirySourceTimeInterval(mDeptId, mInquiryId);
	mPresenter.getDateList();
}

@Override
protected void initListener() {
	mCommonBack.setOnClickListener(this);
	mLay_modifySourceNum.setOnClickListener(this);
	mTv_toAddSourceNum.setOnClickListener(this);
	mRightTitle.setOnClickListener(this);
}

@Override
public void showProgress() {
	showProgressDialog();
}

@Override
public void dismissProgress() {
	dismissProgressDialog();
}

@Override
public void setArrangeWork(List<ArrangeWorkDayModel> dataList) {
	mWorkDayList = dataList;
	// Reads index 0 without a size check, so dataList must hold at least one day; the first day
	// starts selected.
	mWorkDayList.get(0).setSelected(true);
	mWorkDayAdapter.setDataList(mWorkDayList);
	mWorkDayAdapter.notifyDataSetChanged();

	ArrangeWorkDayModel arrangeWorkDayModel = mWorkDayList.get(0);
	// Guards only a null first element, not an empty list.
	if (arrangeWorkDayModel != null) {
		String workTime = arrangeWorkDayModel.getDate();
		mChooseDate = workTime;
		mPresenter.getDateSourceList(mDeptId,mInquiryId,mChooseDate);
		// Runs after the first day's entries are requested, so the hint screen opens over a list
		// that is already loading.
		if (!"true".equals(mHasArrange)){
			Intent intent=new Intent(this,HintNoArrangeDialogActivity.class);
			intent.putExtra("SourceDate",mChooseDate);
			intent.putExtra(SConstant.deptId,mDeptId);
			intent.putExtra(SConstant.inquiryId,mInquiryId);
			startActivity(intent);
			// Passing 0 for both animations makes the hint screen appear with no transition.
			overridePendingTransition(0,0);
		}
	}
}

@Override
public void setNoArrangeData() {

}

@Override
public void setSourceNum(List<SourceNumModel> dataList) {
		mLay_hasSourceDateview.setVisibility(View.VISIBLE);
		mTv_noSourceNumData.setVisibility(View.GONE);
		// The adapter receives the new list reference before the refresh notice.
		mSourceNumList = dataList;
		mSourceNumAdapter.setDataList(mSourceNumList);
		mSourceNumAdapter.notifyDataSetChanged();

}

@Override
public void setNoSourceNum() {
	mLay_hasSourceDateview.setVisibility(View.GONE);
	mTv_noSourceNumData.setVisibility(View.VISIBLE);
}

@Override
public void setHasLeftSeviceCount(String id, int count) {
	showCloseDialog(id, count);
}

@Override
public void closeSourceSuccess(String result) {
	mPresenter.getDateSourceList(mDeptId,mInquiryId,mChooseDate);//回调刷新列表
}

@Override
public void setSourceNumTime(ArrangeWorkDayModel arrangeWorkDayModel) {
	// Joining with an empty string makes the value a CharSequence, so a number is shown as text
	// rather than taken by setText as a resource id.
	mTv_time.setText(arrangeWorkDayModel.getTimeInterval()+"");
}

@Override
public void setNoSourceNumTime() {
	mTv_time.setText("0");
}

private DoctorworkdayAdapter.ItemClickInterface mItemClickListenser = new DoctorworkdayAdapter.ItemClickInterface() {
	@Override
	public void onItemClick(ArrangeWorkDayModel model, int position) {
		// Clears every flag and sets only the tapped one; tapping position 2 of 7 leaves exactly
		// one day selected.
		for (int i = 0; i <mWorkDayList.size() ; i++) {
			mWorkDayList.get(i).setSelected(false);//改变当前点击项的是否选中
				if(position==i){
					mWorkDayList.get(i).setSelected(true);
				}
		}
		mWorkDayAdapter.setDataList(mWorkDayList);
		mWorkDayAdapter.notifyDataSetChanged();

		// The date comes from the tapped model, not from the list index, and becomes the date used
		// by every later reload.
		String workTime = model.getDate();
		mChooseDate = workTime;
		mPresenter.getDateSourceList(mDeptId,mInquiryId,mChooseDate);
	}
};

private SourceNumManageAdapter.ItemClickInterface mItemClick = new SourceNumManageAdapter.ItemClickInterface() {
	@Override
	public void onItemClick(SourceNumModel model, int position) {
		// Only status 1 leads anywhere; entries with other statuses ignore taps.
		int status = model.getStatus();
		if (1 == status) {// 可用
			// The presenter replies through setHasLeftSeviceCount with this id and the buyer
			// count, which opens the close dialog.
			mPresenter.getSourceCount(model.getId());
		}
	}
};


@Override
public void onClick(View v) {
	// One intent carries deptId and inquiryId for every target; the back case builds it but never
	// uses it.
	Intent intent = new Intent();
	intent.putExtra(SConstant.deptId,mDeptId);
	intent.putExtra(SConstant.inquiryId,mInquiryId);
	switch (v.getId()) {
		case R.id.common_back:
			onBackPressed();
			break;
		case R.id.lay_modifySourceNum:// 修改时间
			intent.setClass(this, SetSourceNumTimeActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_toAddSourceNum:// 去增加号源
			intent.setClass(this, AddSourceNumActivity.class);
			// Null if no day has been loaded yet.
			intent.putExtra("SourceDate",mChooseDate);
			startActivity(intent);
			break;
			case R.id.rightToolbarTtitle://去排班
				intent.setClass(this, ManageArrangeActivity.class);
				startActivity(intent);
				break;
	}

}

/**
 * 停诊dialog
 */
public void showCloseDialog(final String id, int count) {
	String title = "停诊";
	String contentStr;// 提示语
	// With buyers, the count is wrapped in a blue font tag; for count 3 the prompt shows a
	// highlighted 3 and warns that orders are cancelled and refunded.
	if (count > 0) {
		contentStr = "该号源已有{<font color='#4785ff'>" + count + "</font>}人购买，如果停诊将取消订单，并自动退费给患者，若确定停诊，请告知患者停诊原因:";
	} else {
		contentStr = "该号源暂无人购买，请输入停诊原因：";
	}
	String confirm = "提交";
	String cancel = "取消";
	final ServiceChoseEditDialog customDialog = new ServiceChoseEditDialog(this,title, contentStr, confirm, cancel);
	customDialog.show();
	// With back and outside touches disabled, only the submit and cancel buttons can close the
	// dialog.
	customDialog.setCancelable(false);//点击返回键dialog不消失
	customDialog.setCanceledOnTouchOutside(false);//点击对话框外部，对话框不消失
	customDialog.setHint("<font color='#F75940'>"+"*"+"</font>"+"请输入停诊原因");
	customDialog.setClicklistener(new ServiceChoseEditDialog.ClickListenerInterface() {
		@Override
		public void doConfirm(String editString) {
			if (null != customDialog) {
				// An empty reason shows a toast and leaves the dialog open for another try.
				if (StringUtils.isEmpty(editString)){
					ToastUtil.showMessage("请输入停诊原因");
				}else {
					customDialog.dismiss();
					// On success the presenter calls closeSourceSuccess, which reloads the current
					// day's entries.
					mPresenter.closeSource(editString,id);
					hintKbTwo(SourceNumManageActivity.this);//关闭输入法键盘
				}
			}
		}

		@Override
		public void doCancel() {
			if (null != customDialog) {
				customDialog.dismiss();
				hintKbTwo(SourceNumManageActivity.this);//关闭输入法键盘
			}
		}
	});
}

@Override
protected void onDestroy() {
	// Unregistering here stops events from reaching a destroyed activity.
	if (EventBus.getDefault().isRegistered(this)) {
		EventBus.getDefault().unregister(this);
	}
	super.onDestroy();
}

	// 刷新列表
	@Subscribe(sticky = true)
	public void onEventMainThread(RefleshSourceNumListEvent event) {
		// Sticky events can arrive during registration in onCreate, after the presenter is built;
		// the check still skips the call when it is null.
		if (mPresenter != null) {
			mPresenter.getDateSourceList(mDeptId, mInquiryId, mChooseDate);
		}
		// Removing the sticky event keeps it from being redelivered the next time this screen
		// registers.
		EventBus.getDefault().removeStickyEvent(event);
	}

	// 刷新号源时间间隔
	@Subscribe(sticky = true)
	public void onEventMainThread(RefreshSourceTimeIntervalEvent event) {
		// Reloads only the interval value, shown through setSourceNumTime or setNoSourceNumTime.
		if (mPresenter != null) {
			mPresenter.getInquirySourceTimeInterval(mDeptId, mInquiryId);
		}
		EventBus.getDefault().removeStickyEvent(event);
	}
}
