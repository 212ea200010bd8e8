/*
 * Shows one department's schedule entries for a single selected weekday and lets the user add or
 * delete entries. A seven-column grid holds fixed weekday entries keyed "1" to "7". Tapping one
 * makes it the only selected day, stores its key in weekKey and reloads the list through
 * ArrangeManageCtrl.getList. The list also reloads on every onResume and after each successful
 * delete. initData must run after initView, because it fills the week adapter created there and
 * reads its first entry. Swiping a row opens a single right-hand menu item, which asks for
 * confirmation and then deletes the row by its id.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ManageSourceAdapter;
import com.evlalor.xkdoctor.adapter.ManageWeekAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ArrangeManageCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.KickedOffEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.ManageArrModel;
import com.evlalor.xkdoctor.model.WeekModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManageArrangeActivity extends BaseAppCompatActivity implements View.OnClickListener{

    /**
     * deptId and inquiryId come from the launching Intent and are passed unchanged to every
     * request and to AddArrangeActivity. weekKey is the selected weekday key, starting at "1", and
     * is sent with every list request.
     */
    private String deptId,inquiryId ,weekKey;
    private TextView tv_addArrange,tv_noData;
    private View mCommonBack;

    private RecyclerView rv_week;
    private ManageWeekAdapter mAdapter;//周 适配器


    private SwipeRecyclerView rv_source;

    private ManageSourceAdapter mAdapterSource;//号源数组  适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_arrange);
        // The order matters: initView creates the adapters that initData fills and initListener
        // attaches to. initData reads the first week entry, which would fail if the adapter were
        // still empty.
        init();
        initView();
        initData();
        initListener();
        // EventBus rejects registering the same subscriber twice, hence the isRegistered check;
        // onDestroy unregisters with the matching check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView)findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("\u7ba1\u7406\u6392\u73ed");

        tv_addArrange = (TextView)findViewById(R.id.tv_addArrange);
        tv_noData = (TextView)findViewById(R.id.tv_noData);
        rv_week = (RecyclerView)findViewById(R.id.rv_week);
        // Seven columns, so all seven weekday entries from getWeekDate sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,7);
        rv_week.setLayoutManager(layoutManager);
        // Starts with null data; getWeekDate later supplies the weekday entries.
        mAdapter = new ManageWeekAdapter(null);
        rv_week.setAdapter(mAdapter);



        rv_source = (SwipeRecyclerView) findViewById(R.id.rv_source);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rv_source.setLayoutManager(layoutManager1);
        rv_source.setItemAnimator(new DefaultItemAnimator());
        //设置添加菜单
        rv_source.setSwipeMenuCreator(swipeMenuCreator);
        //设置菜单点击事件
        rv_source.setOnItemMenuClickListener(menuItemClickListener);
        rv_source.smoothOpenRightMenu(0);

        // Starts empty; getListData replaces the rows on each successful response.
        mAdapterSource = new ManageSourceAdapter(null);
        rv_source.setAdapter(mAdapterSource);

    }

    @Override
    protected void initData() {
        // Either extra may be null if the launcher omitted it, and is then forwarded as null.
        deptId = getIntent().getStringExtra(SConstant.deptId);
        inquiryId = getIntent().getStringExtra(SConstant.inquiryId);
        getWeekDate();
        // getWeekDate has just made the entry with key "1" the first and selected one, so the
        // initial weekKey matches the highlighted day.
        weekKey = mAdapter.getData().get(0).getWeekKey();
        // When launched with EnterFlag "ArrangeListToAdd", the add screen opens automatically
        // after a 700 ms delay posted on the back view. The null check before equals avoids an
        // exception when the extra is absent.
        if(getIntent().getStringExtra("EnterFlag")!=null && getIntent().getStringExtra("EnterFlag").equals("ArrangeListToAdd")){
            mCommonBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goAddArrange();
                }
            },700);

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData also refreshes the list when returning from
        // AddArrangeActivity. onResume always follows onCreate, so weekKey is already set on the
        // first call.
        getListData(deptId,inquiryId,weekKey);
    }

    /**
     * Shows the progress dialog, requests the entries for the given day, and replaces the adapter
     * rows on success. On failure it only shows the server message, so the previous rows stay
     * visible.
     */
    private void getListData(String deptId, String inquiryId, String weekKey) {

        showProgressDialog();
        ArrangeManageCtrl.getList(deptId, inquiryId, weekKey, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                // Parsing takes two stages: data becomes a paging wrapper whose list field is
                // itself JSON text, which is then parsed into ManageArrModel rows.
                CommonOutPageModel model = FastJsonUtil.getObject(data,CommonOutPageModel.class);
                // A null model, an empty list string, or a parsed list that turns out empty clears
                // the previous rows and switches to the no-data view.
                List<ManageArrModel> list = null;
                if(model!=null && !StringUtils.isEmpty(model.getList())) {
                    list = FastJsonUtil.getListObjects(model.getList(), ManageArrModel.class);
                }
                if(list!=null && list.size()>0) {
                    tv_noData.setVisibility(View.GONE);
                    rv_source.setVisibility(View.VISIBLE);
                    mAdapterSource.setNewData(list);
                    mAdapterSource.notifyDataSetChanged();
                }else{
                    mAdapterSource.setNewData(new ArrayList<ManageArrModel>());
                    mAdapterSource.notifyDataSetChanged();
                    tv_noData.setVisibility(View.VISIBLE);
                    rv_source.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Builds seven entries in display order with keys "1" to "7", marking only the first as
     * selected. The key, not the label, is what the server receives as weekKey.
     */
    private void getWeekDate(){
        List<WeekModel> list = new ArrayList<>();
        WeekModel model = new WeekModel();
        model.setWeek("\u5468\u4e00");
        model.setWeekKey("1");
        model.setSelected(true);
        list.add(model);

        WeekModel model1 = new WeekModel();
        model1.setWeek("\u5468\u4e8c");
        model1.setWeekKey("2");
        model1.setSelected(false);
        list.add(model1);

        WeekModel model2 = new WeekModel();
        model2.setWeek("\u5468\u4e09");
        model2.setWeekKey("3");
        model2.setSelected(false);
        list.add(model2);

        WeekModel model3 = new WeekModel();
        model3.setWeek("\u5468\u56db");
        model3.setWeekKey("4");
        model3.setSelected(false);
        list.add(model3);

        WeekModel model4 = new WeekModel();
        model4.setWeek("\u5468\u4e94");
        model4.setWeekKey("5");
        model4.setSelected(false);
        list.add(model4);

        WeekModel model5 = new WeekModel();
        model5.setWeek("\u5468\u516d");
        model5.setWeekKey("6");
        model5.setSelected(false);
        list.add(model5);

        WeekModel model6 = new WeekModel();
        model6.setWeek("\u5468\u65e5");
        model6.setWeekKey("7");
        model6.setSelected(false);
        list.add(model6);
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        tv_addArrange.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a tap on a position the adapter no longer holds.
                if(adapter==null || adapter.getItem(position)==null){
                    return;
                }
                WeekModel model =(WeekModel) adapter.getItem(position);
                if(model==null){
                    return;
                }
                List<WeekModel> list = adapter.getData();
                // Week keys are unique, so this loop leaves exactly one entry selected: the one
                // matching the tapped key.
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getWeekKey().equals(model.getWeekKey())){
                        list.get(i).setSelected(true);
                    }else{
                        list.get(i).setSelected(false);
                    }
                }
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();
                // Stored so that onResume and a later delete reload the same day.
                weekKey = model.getWeekKey();
                getListData(deptId,inquiryId,weekKey);
                // Closes any open swipe menu, since it belonged to a row of the previous day's
                // list.
                rv_source.smoothCloseMenu();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back view and the add view register this listener in initListener; any other id
        // is ignored.
        switch (view.getId()){
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_addArrange:
                goAddArrange();
                break;
        }
    }


    /**
     * Forwards the same department and inquiry ids. A newly added entry appears when onResume
     * reloads the list on return.
     */
    private void goAddArrange(){
        Intent intent = new Intent(ManageArrangeActivity.this, AddArrangeActivity.class);
        intent.putExtra(SConstant.deptId,deptId);
        intent.putExtra(SConstant.inquiryId,inquiryId);
        startActivity(intent);
    }


    /**
     * 设置菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.value_70);
            int height = getResources().getDimensionPixelSize(R.dimen.value_50);

            SwipeMenuItem deleteItem = new SwipeMenuItem(ManageArrangeActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(ManageArrangeActivity.this,R.color.red_f75940))
                    .setText("\u5220\u9664")
                    .setTextColor(ContextCompat.getColor(ManageArrangeActivity.this,R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            // Only this one right-side item is created, so every menu click handled in
            // menuItemClickListener means delete, whatever the item index.
            rightMenu.addMenuItem(deleteItem);

        }
    };
    /**
     * 菜单点击监听。
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();//先关闭菜单
            // The id is captured before the dialog opens, so confirming deletes the row that was
            // swiped even if getListData replaces the adapter data meanwhile.
            final String id = mAdapterSource.getData().get(position).getId();
            final CustomDialog customDialog = new CustomDialog(ManageArrangeActivity.this,"",
                    "\u5220\u9664\u6392\u73ed\u540e\uff0c\u4e0d\u5f71\u54cd\u5df2\u751f\u6210\u7684\u53f7\u6e90\uff08\u5982\u9700\u5bf9\u53f7\u6e90\u505c\u8bca\u53ef\u4ee5\u5728\u53f7\u6e90\u5217\u8868\u4e2d\u64cd\u4f5c\uff09\uff0c\u786e\u8ba4\u5220\u9664\u6392\u73ed\u5417\uff1f",
                    "\u5220\u9664","\u53d6\u6d88",false,false);
            customDialog.show();
            // Back presses and outside taps cannot dismiss the dialog, so it closes only through
            // its confirm or cancel button.
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog .setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if(customDialog!=null){
                        customDialog.dismiss();
                        // Deleting is a server call; nothing is removed locally until the list is
                        // fetched again.
                        ArrangeManageCtrl.deleteArrange(id, new BaseApiCallback() {
                            @Override
                            protected void onAPISuccess(String code, String msg, String data) {
                                // On success the current day's list is reloaded from the server
                                // rather than the row being removed from the adapter.
                                getListData(deptId,inquiryId,weekKey);
                            }

                            @Override
                            protected void onAPIFailure(String code, String msg, String data) {
                                // On failure the server message is shown and the list is left
                                // unchanged.
                                ToastUtil.showMessage(msg);
                            }
                        });
                    }
                }

                @Override
                public void doCancel() {
                    if(customDialog!=null){
                        customDialog.dismiss();
                    }
                }
            });

        }
    };

    @Override
    protected void onDestroy() {
        // Matches the guarded registration in onCreate so the destroyed activity no longer
        // receives events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * Being sticky, a KickedOffEvent posted before this activity registered is still delivered on
     * registration. It is removed at once so it is not delivered again; nothing else is done with
     * it.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(KickedOffEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

    }

}
