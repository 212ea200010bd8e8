/*
 * Shows a patient-management screen: a flow layout of tags above a swipe-to-reveal patient list,
 * both filled in initData with locally built values (twelve generated tag strings and two
 * ManageArrModel rows). onCreate runs init, initView, initData and initListener in that order.
 * initView must come first because initData fills the adapters it creates and initListener
 * attaches to the views it finds. Swiping a row reveals one right-side remove item, and tapping it
 * shows a confirmation dialog. Tapping tv_1 toggles the tag container between a fixed height and
 * wrap content, and the toolbar's right text opens TagManageActivity.
 */
package com.evlalor.xkdoctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.PatientManageAdapter;
import com.evlalor.xkdoctor.model.ManageArrModel;
import com.evlalor.xkdoctor.model.ServiceReportModel;
import com.evlalor.xkdoctor.view.IView.IServiceReportView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientManageActivity extends BaseAppCompatActivity implements IServiceReportView, View.OnClickListener {


    private TagFlowLayout mFlowLayout;
    private TextView textView;
    private LinearLayout lly_tag;

    private SwipeRecyclerView rv_patient;
    private View mCommonBack;
    private TagAdapter<String> mTabAdapter;
    private PatientManageAdapter mAdapterSource;

    private TextView tagManage;

    /**
     * Tracks the tag container state for the tv_1 toggle: false means the next tap expands it to
     * wrap content, and true means the next tap shrinks it back to 80 pixels.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_manage);
        init();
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

        tagManage = (TextView) findViewById(R.id.rightToolbarTtitle);
        tagManage.setVisibility(View.VISIBLE);
        tagManage.setText("标签管理");
        mCommonBack = findViewById(R.id.common_back);
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("患者管理");

        mFlowLayout = (TagFlowLayout) findViewById(R.id.tag_fl);
        textView = (TextView) findViewById(R.id.tv_1);
        lly_tag = (LinearLayout) findViewById(R.id.lly_tag);

        rv_patient = (SwipeRecyclerView) findViewById(R.id.rv_patient);
        // The swipe creator and menu listener passed below are the anonymous fields declared
        // further down; field initializers run at construction, so both already exist when
        // initView runs.
        rv_patient.setLayoutManager(new LinearLayoutManager(this));
        rv_patient.setItemAnimator(new DefaultItemAnimator());
        rv_patient.setSwipeMenuCreator(swipeMenuCreator);
        rv_patient.setOnItemMenuClickListener(menuItemClickListener);
        rv_patient.smoothOpenRightMenu(0);
        // Created without rows so the list has an adapter from the start; initData later puts the
        // rows in with setNewData.
        mAdapterSource = new PatientManageAdapter(null);
        rv_patient.setAdapter(mAdapterSource);

    }

    ////////////////////////////侧滑删除//////////////////////////////
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Called by the SwipeRecyclerView for each row position; every row gets the same single
        // remove item on the right, and leftMenu is left untouched so nothing appears on the left.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            int height = getResources().getDimensionPixelSize(R.dimen.value_50);
            // The item's width comes from the value_70 dimension resource, and its height is
            // MATCH_PARENT so it fills the whole row height.
            int width = getResources().getDimensionPixelSize(R.dimen.value_70);

            // 菜单对象。
            SwipeMenuItem swipeRightMenu = new SwipeMenuItem(PatientManageActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(PatientManageActivity.this, R.color.red_f75940))
                    .setText("移除")// 文字，还可以设置文字颜色，大小等。。。
                    .setTextColor(ContextCompat.getColor(PatientManageActivity.this, R.color.white))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 高度！！！
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            rightMenu.addMenuItem(swipeRightMenu);

        }
    };

    // 菜单点击监听
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        // Runs when the remove item is tapped, with position identifying the swiped row.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {

            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            CustomDialog customDialog = new CustomDialog(PatientManageActivity.this, "","移除管理后，将取消对患者的管理，并且无法继续查看患者随访、就诊记录，是否确定移除？","确定","取消",false,false);

            customDialog.show();
            // With setCancelable(false) the back key does not dismiss the dialog, so it closes
            // only through the two buttons handled below, and each of them dismisses it.
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog!=null){
                        customDialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog!=null){
                        customDialog.dismiss();
                    }
                }
            });
        }

    };

////////////////////////////侧滑删除//////////////////////////////


    @Override
    protected void initData() {

        List<String> stringList = new ArrayList<>();
        // Builds twelve tag strings, each the index 0 to 11 placed in front of the same fixed
        // text.
        for (int i = 0; i < 12; i++) {
            stringList.add(i + "一个人");
        }
        mTabAdapter = new TagAdapter<String>(stringList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflates one tag view per string with attachToRoot false, so the TagFlowLayout
                // adds the view itself while the inflater still applies the parent's layout
                // params; the root of R.layout.tv must be a TextView for the cast to hold.
                TextView view = (TextView) LayoutInflater.from(PatientManageActivity.this).inflate(R.layout.tv, mFlowLayout, false);
                view.setText(s);
                return view;
            }

        };
        mFlowLayout.setAdapter(mTabAdapter);

        ManageArrModel obj = new ManageArrModel();
        obj.setWeekName("信命");
        ManageArrModel obj1 = new ManageArrModel();
        obj1.setWeekName("信命信命");

        List<ManageArrModel> serviceList = new ArrayList<>();

        serviceList.add(obj);
        serviceList.add(obj1);

        mAdapterSource.setNewData(serviceList);

        mAdapterSource.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

        tagManage.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes lly_tag sits inside a LinearLayout; any other parent type makes
                // this throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lly_tag.getLayoutParams();

                // Flips between the two heights: collapsed is 80 raw pixels, and expanded is -2,
                // the ViewGroup.LayoutParams value for WRAP_CONTENT, so the container grows to fit
                // all tags.
                if (isOpen) {
                    layoutParams.height = 80;
                    isOpen = false;
                } else {
                    isOpen = true;
                    layoutParams.height = -2;
                }

                // Setting the params back is what requests a new layout pass; changing the height
                // field alone would not resize the container.
                lly_tag.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Only the back button and the toolbar right text use this listener: back defers to
        // onBackPressed, and the right text starts TagManageActivity without extras.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                Intent intent = new Intent(this,TagManageActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showServiceReportList(List<ServiceReportModel> list) {

        List<Integer> entryList = new ArrayList<>();
        List<String> labelsList = new ArrayList<>();



    }


}
