/*
 * Shows the message-center list: server classify entries merged with the newest local IM
 * conversation for each inquiry record, plus tap and swipe-delete handling on the rows. A load
 * starts in initData, which mHasBeing guards against overlap, and asks the presenter for the
 * server list. The view callbacks getClassifyMsgList or setNoMsgView then pass into
 * getOriginalLocalIMDataList, which reads the local database on a new thread, drops hidden entries
 * and hands off to setLastShowView to sort and post the refill to the UI thread. Read and hidden
 * state live in preferences as JSON maps from classify or inquiryRecId to message time. Sticky
 * EventBus events both trigger reloads and publish unread totals and read changes.
 */
package com.evlalor.xkdoctor.view.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.MessageListAdapter;
import com.evlalor.xkdoctor.aop.SingleClick;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.AllUnreadMsgCenterCountEvent;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.event.HasReadMsgEvent;
import com.evlalor.xkdoctor.event.RefleshMsgcenterListEvent;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.message.ClassifyValueBean;
import com.evlalor.xkdoctor.presenter.MsgCenterListPresenter;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.TimeStampUtils;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.IView.IMsgCenterListView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgCenterListFragment extends BaseFragment implements IMsgCenterListView {
  
  /**
   * Backing list for the adapter; rebuilt in place (clear plus addAll) on the UI thread, and
   * swipe-delete positions index into it.
   */
  private List<ClassifyValueBean> mDataList = new ArrayList<>();
  private MessageListAdapter mAdapter;
  private SwipeRecyclerView mRecyclerview;
  private View mView;
  private SmartRefreshLayout mRefreshLayout;
  private TextView mTv_noData;
  private MsgCenterListPresenter mPresenter;
  /**
   * Saved read-classify JSON passed to the presenter with each fetch; stays empty until a classify
   * message has been opened or swiped away.
   */
  private String mReadRec = "";
  /**
   * "0" means no baseline timestamp has been stored yet; initData replaces it with the current
   * timestamp the first time.
   */
  private String mDefaultTimeStamp = "0";
  /**
   * Latest IM row for each inquiryRecId from the most recent merge, before hidden entries are
   * filtered out.
   */
  private List<ClassifyValueBean> mLocalOriginalIMDataList = new ArrayList<>();
  /**
   * Stays true until the first server callback, so onVisible and onResume do not start a second
   * load before the lazy first one.
   */
  private boolean isFirstLoad = true;
  /**
   * Scratch list the worker thread fills with the filtered server and IM entries; it only decides
   * whether the empty view is shown.
   */
  private List<ClassifyValueBean> mDataListTamp;
  private boolean mHasBeing = false;//是否已在拉取数据并准备组拼的标记
  
  /**
   * Routes a row tap by classify: the three IM kinds open the chat screen with the inquiryRecId
   * under a kind-specific extra key, and every other classify is marked read and opened as a web
   * detail page.
   */
  MessageListAdapter.ItemClickInterface mItemClickListenser = new MessageListAdapter.ItemClickInterface() {
    @SingleClick
    @Override
    public void onItemClick(ClassifyValueBean itemData, int pos) {
      
      if ("IM_INQUIRY".equals(itemData.getClassify()) || "IM_PATIENT_STAFF_RLAT".equals(itemData.getClassify())) {//如果是IM_INQUIRY或者IM_PATIENT_STAFF_RLAT：转到聊天页面
        String consultId = itemData.getInquiryRecId();
        Intent intent = new Intent(getActivity(), SingleChatActivity.class);
        intent.putExtra("defaultIntentKey", consultId);
        // The patient-staff kind passes the same id twice, once as the default key and once as
        // ManageId.
        if (itemData.isManageMode()) {//PATIENT_STAFF_RLAT模式，ManageId为咨询id
          intent.putExtra("ManageId", consultId);
        }
        // Only status 3 adds the history flag; any other status opens the chat normally.
        if (3 == itemData.getStatus()) {
          intent.putExtra("LookHisIM", "LookHisIM");//查看历史ims
        }
        startActivity(intent);
      } else if ("IM_INPATIENT".equals(itemData.getClassify())) {
        Intent intent = new Intent(getActivity(), SingleChatActivity.class);
        intent.putExtra("EnterFlag", "DoctorToDoctor");
        intent.putExtra("defaultIntentKey", itemData.getInquiryRecId());
        startActivity(intent);
      } else if ("IM_CONSULTATION".equals(itemData.getClassify())) {
        Intent intent = new Intent(getActivity(), SingleChatActivity.class);
        intent.putExtra("EnterFlag", "DoctorToDoctor");
        intent.putExtra(SConstant.Key_ConsultId, itemData.getInquiryRecId());
        startActivity(intent);
        
      } else {//其他模块的消息，跳转web查看消息详情
        // The read mark is saved before the web page opens, so the next fetch already sends this
        // classify in the read JSON.
        commonDealWithItemReadMsg(itemData);
        toLookMsgDetails(itemData.getClassify());
      }
    }
  };
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is cached and reused; onDestroyView detaches it from its old parent so it
    // can be attached again here.
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_msg_center_list, container, false);
    }
    return mView;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // init must run first so the presenter exists before any load, and initView before
    // initListener because the listener is set on the refresh layout that initView looks up.
    super.onViewCreated(view, savedInstanceState);
    init();
    initView();
    initListener();
    // The check prevents a second registration when the same fragment instance creates its view
    // again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  @Override
  public void onLazyLoad() {
    LogUtil.e("----- MsgCenterListFragment  --- onLazyLoad");
    // The first load of the list; later reloads come from pull-to-refresh, onVisible, onResume and
    // the two sticky events.
    initData();
  }
  
  @Override
  public void init() {
    // Creates the presenter and gives it this view and the host activity; getActivity() may be
    // null if the fragment is not attached yet.
    mPresenter = new MsgCenterListPresenter();
    mPresenter.attachView(this);
    mPresenter.setContext(getActivity());
  }
  
  @Override
  public void initView() {
    // Hides the back button and shows the title bar text instead.
    mView.findViewById(R.id.common_back).setVisibility(View.INVISIBLE);
    TextView tv = mView.findViewById(R.id.common_title);
    tv.setVisibility(View.VISIBLE);
    tv.setText("消息");
    mTv_noData = mView.findViewById(R.id.tv_noData);
    mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
    // Only pull-to-refresh is used; the list is not paged.
    mRefreshLayout.setEnableLoadMore(false);//禁用加载更多
    mRecyclerview = mView.findViewById(R.id.recyclerview);
    mRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mRecyclerview.setItemAnimator(new DefaultItemAnimator());
    mRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
    mRecyclerview.setOnItemMenuClickListener(menuItemClickListener);
    mRecyclerview.smoothOpenRightMenu(0);
    
    // The adapter is built on mDataList, which later refreshes fill in place before notifying the
    // adapter.
    mAdapter = new MessageListAdapter(getActivity(), mDataList, mItemClickListenser);
    mRecyclerview.setAdapter(mAdapter);
    
    
  }
  
  @Override
  public void initData() {
    // Drops a request while a fetch-and-merge is still running; the flag is cleared on the empty,
    // no-staffId and activity-gone paths and after setLastShowView posts its refill.
    if (mHasBeing) {
      return;
    }
    mHasBeing = true;
    mDefaultTimeStamp = MySpManger.getDefaultTimeStamp(getActivity());
    // Worked case: on a fresh install the preference returns "0", so the current timestamp is
    // taken, stored and used for this and every later fetch.
    if ("0".equals(mDefaultTimeStamp)) {/*第一次检测默认的时间戳，如果没有配置非默认时间戳，保存第一次调用的时间戳*/
      mDefaultTimeStamp = String.valueOf(TimeStampUtils.getLongTimeStamp());
      MySpManger.saveDefaultTimeStamp(getActivity(), mDefaultTimeStamp);
    }
    
    String savedReadedClassifyKey = MySpManger.getClassifyMsgKey(getActivity());
    // When no read key was saved, mReadRec keeps its previous value, which starts as the empty
    // string.
    if (!StringUtils.isEmpty(savedReadedClassifyKey)) {//如果存在查看过的key：有值，优先组拼
      mReadRec = savedReadedClassifyKey;
    }
    
    
    if (null != mPresenter) {
      LogUtil.e("--- MsgCenterListFragment -- 消息中心列表页刷新拉取数据 ---");
      mPresenter.getListForClassifyMsg(mDefaultTimeStamp, mReadRec);
    } else {
      // With no presenter nothing can call back, so the refresh spinner is stopped here.
      closeLoading();
    }
  }
  
  @Override
  public void initListener() {
    // Pull-to-refresh goes through the same guarded initData, so a pull during a running load only
    // stops when that load finishes.
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        LogUtil.e("--- MsgCenterListFragment -- 下拉刷新 ---");
        initData();
      }
    });
    
  }
  
  @Override
  protected void onVisible() {
    super.onVisible();
    // Skipped until the first server callback has set isFirstLoad to false.
    if (!isFirstLoad) {
      LogUtil.e("----- MsgCenterListFragment  --- onVisible");
      if (null != mPresenter) {
        initData();
      }
    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Same guard as onVisible; both can fire on one return to the screen, and the mHasBeing check
    // in initData drops the second one if the first is still running.
    if (!isFirstLoad) {
      LogUtil.e("----- MsgCenterListFragment  --- onResume");
      if (null != mPresenter) {
        initData();
      }
    }
  }
  
  /**
   * Handles the single delete button. The row is removed locally in every case; IM rows are marked
   * read and hidden by inquiryRecId, other rows are marked read on the server and hidden by
   * classify.
   */
  private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
    
    @Override
    public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPos) {
      swipeMenuBridge.closeMenu();
      if (null != mDataList && mDataList.size() > 0) {
        // adapterPos is used directly as an index into mDataList, so the list and the adapter must
        // still be in step when the menu is tapped.
        ClassifyValueBean itemData = mDataList.get(adapterPos);
        if (null != itemData) {//直接删除 不判断有未读没
          
          if ("IM_INQUIRY".equals(itemData.getClassify()) || "IM_INPATIENT".equals(itemData.getClassify()) || "IM_PATIENT_STAFF_RLAT".equals(itemData.getClassify()) || "IM_CONSULTATION".equals(itemData.getClassify())) {//如果是咨询 工作圈消息：隐藏一下
            // Does nothing when the inquiryRecId is blank, but the row is still removed from the
            // list below.
            dealWithSwipeIMItemReadMsg(itemData);
          } else {//如果是系统消息单独处理
            // Both the read key and the hide key are saved for classify rows: the read key goes to
            // the server on the next fetch, and the hide key filters the row out of the next
            // merge.
            commonDealWithItemReadMsg(itemData);
            DealWithItemHideDelReadMsg(itemData);
          }
          LogUtil.e("---点击了(删除)已读key:" + itemData.getClassify());
          //移除列表中正在侧滑状态的项目
          mDataList.remove(itemData);
          //刷新列表
          mAdapter.setDataList(mDataList);
          // A full dataset refresh rather than a single remove notification.
          mAdapter.notifyDataSetChanged();
          if (mDataList.size() == 0) {
            // setNoMsgView posts a zero unread total and starts a local-only merge, which may
            // bring back IM rows that are not hidden.
            setNoMsgView();
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  };
  
  /**
   * Builds one red delete item on the right side of every row; its size comes from dimension
   * resources so it matches the row height.
   */
  private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
      int height = getResources().getDimensionPixelSize(R.dimen.value_70);
      int width = getResources().getDimensionPixelSize(R.dimen.value_59);
      SwipeMenuItem completeItem = new SwipeMenuItem(getActivity()).setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.red_f75940)).setText("删除")
                                                                   .setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                                                                   .setWidth(width).setHeight(height);
      rightMenu.addMenuItem(completeItem);
    }
  };
  
  /**
   * The URL is built from the classify alone, so every message of one classify opens the same
   * detail page.
   */
  final void toLookMsgDetails(String themeClassify) {
    String url = MyIntentUtil.getLookMsgDetailsUrl(themeClassify);
    LogUtil.e("--新开web(消息明细二级页面)的url ： " + url);
    MyIntentUtil.WebActivity(getActivity(), url, true);
  }
  
  @Override
  public void getClassifyMsgList(List<ClassifyValueBean> listbean) {
    // The first server result ends the first-load phase, so later visibility and resume calls
    // reload.
    isFirstLoad = false;
    mRecyclerview.setVisibility(View.VISIBLE);
    mTv_noData.setVisibility(View.GONE);
    // The server list is merged with local IM data on a worker thread; the views are shown right
    // away and the rows are replaced once the merge finishes.
    getOriginalLocalIMDataList(listbean);
    
    
  }
  
  /**
   * Builds the final order. Server entries come first, by sortNo descending. Then IM entries with
   * unread messages, then read IM entries, each group newest first. This runs on the merge worker
   * thread, and only the list refill and adapter update are posted to the UI thread.
   */
  private void setLastShowView(List<ClassifyValueBean> listbean, List<ClassifyValueBean> unlocalIMListbean) {
    
    // Copied into a new list so that sorting does not reorder the caller's list.
    final List<ClassifyValueBean> localListBean = new ArrayList<>();
    List<ClassifyValueBean> locallistUNREAD = new ArrayList<>();
    final List<ClassifyValueBean> systemPastUNLISTbean = new ArrayList<>();
    final List<ClassifyValueBean> unpastUNLISTbean = new ArrayList<>();
    if (listbean != null) {
      localListBean.addAll(listbean);
    }
    if (null != unlocalIMListbean && unlocalIMListbean.size() > 0) {//IM消息按有无未读分组
      locallistUNREAD.addAll(unlocalIMListbean);
      if (locallistUNREAD.size() > 0) {
        for (int i = 0; i < locallistUNREAD.size(); i++) {
          try {
            // Zero or negative unread goes to the read group; for example counts 0, 2, 0 give two
            // read entries and one unread entry.
            if (locallistUNREAD.get(i).getUnread() <= 0) {//没有未读的
              systemPastUNLISTbean.add(locallistUNREAD.get(i));//已读的
            } else {
              unpastUNLISTbean.add(locallistUNREAD.get(i));//有未读的
            }
          } catch (Exception e) {
            systemPastUNLISTbean.add(locallistUNREAD.get(i));//取未读数出错时算作已读
          }
        }
      }
    }
    
    
    if (localListBean.size() > 0) {//排序
      // Collections.sort is stable, so entries with equal sortNo keep the order
      // dealWithHideMsgItem left them in.
      Collections.sort(localListBean, new SortDataComparator());//排序
    }
    if (unpastUNLISTbean.size() > 0) {
      Collections.sort(unpastUNLISTbean, new DataComparator());//最新时间排最上面
    }
    if (systemPastUNLISTbean.size() > 0) {
      Collections.sort(systemPastUNLISTbean, new DataComparator());//最新时间排最上面
    }
    LogUtil.e("---- MsgCenterListFragment -- 所有数据准备ok --- 最后刷新适配器");
    
    // If the fragment has detached there is no activity to post to, so the flag is cleared and the
    // merged result is dropped.
    Activity activity = getActivity();
    if (null == activity) {
      mHasBeing = false;
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LogUtil.e("---- MsgCenterListFragment -- 准备刷新列表数据 === ");
        // The list is rebuilt on the UI thread because the adapter reads mDataList there.
        mDataList.clear();
        mDataList.addAll(localListBean);
        mDataList.addAll(unpastUNLISTbean);
        mDataList.addAll(systemPastUNLISTbean);
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        LogUtil.e("---- MsgCenterListFragment -- mDataList.size() = " + mDataList.size());
      }
    });
    // Cleared right after posting, so the next initData can start while this refill is still
    // queued on the UI thread.
    mHasBeing = false;
  }
  
  @Override
  public void setNoMsgView() {
    // Called when the server has nothing to show, so a zero server unread total is posted and only
    // local IM data is merged.
    isFirstLoad = false;
    calculateUnreadServiceMsgCount(null);
    getOriginalLocalIMDataList( null);
  }
  
  /**
   * 计算未读消息个数并通过EventBus通知
   */
  private void calculateUnreadServiceMsgCount(List<ClassifyValueBean> listbean) {
    // Sums each entry's unread count; for example 3, 0 and 2 give 5, and a null or empty list
    // gives 0.
    int unread = 0;
    if (null != listbean && listbean.size() > 0) {
      for (int i = 0; i < listbean.size(); i++) {
        unread += listbean.get(i).getUnread();
      }
    }
    AllUnreadMsgCenterCountEvent allUnreadMsgCenterCountEvent = new AllUnreadMsgCenterCountEvent(unread);
    // Posted sticky so a subscriber that registers later still gets the latest total.
    EventBus.getDefault().postSticky(allUnreadMsgCenterCountEvent);
    
  }
  
  /**
   * Returns a new list without the server entries whose classify and msgTime both match a stored
   * hide entry; the input list is left as it is.
   */
  private List<ClassifyValueBean> dealWithHideMsgItem(List<ClassifyValueBean> dataList) {
    List<ClassifyValueBean> showDataList = new ArrayList<>();
    showDataList.addAll(dataList);
    String hideClassifyValue = MySpManger.getHideDelClassifyMsgKey(getActivity());
    if (!StringUtils.isEmpty(hideClassifyValue)) {
      for (int index = 0; index < dataList.size(); index++) {
        ClassifyValueBean classifyBean = dataList.get(index);
        if (null != classifyBean && !StringUtils.isEmpty(classifyBean.getClassify())) {
          String classify = classifyBean.getClassify();
          long msgTime = classifyBean.getMsgTime();
          JSONObject jsonObject = JSON.parseObject(hideClassifyValue);
          for (String keys : jsonObject.keySet()) {
            long localTime = jsonObject.getLong(keys);
            // Worked case: with hidden {"A":100}, an entry A at 100 is removed, but A at 120 stays
            // because a newer message has arrived since the swipe.
            if (keys.equals(classify) && msgTime == localTime) {//如果时间戳也一致：本地存储有，服务器的也没有更新
              showDataList.remove(classifyBean);
            }
          }
        }
      }
    }
    
    return showDataList;
  }
  
  /**
   * Same filtering as dealWithHideMsgItem, but for IM rows it matches on inquiryRecId instead of
   * classify.
   */
  private List<ClassifyValueBean> dealWithHideMsgItem_ByIM(List<ClassifyValueBean> dataListIM) {
    List<ClassifyValueBean> showDataList = new ArrayList<>();
    showDataList.addAll(dataListIM);
    String hideDelIMMsg = MySpManger.getHideDelIMMsg(getActivity());
    if (!StringUtils.isEmpty(hideDelIMMsg)) {
      for (int index = 0; index < dataListIM.size(); index++) {
        ClassifyValueBean classifyBean = dataListIM.get(index);
        if (null != classifyBean && !StringUtils.isEmpty(classifyBean.getInquiryRecId())) {
          String classify = classifyBean.getInquiryRecId();
          long msgTime = classifyBean.getMsgTime();
          JSONObject jsonObject = JSON.parseObject(hideDelIMMsg);
          for (String keys : jsonObject.keySet()) {
            long localTime = jsonObject.getLong(keys);
            if (keys.equals(classify) && msgTime == localTime) {//如果时间戳也一致：本地存储有，服务器的也没有更新
              showDataList.remove(classifyBean);
            }
          }
        }
      }
    }
    
    return showDataList;
  }
  
  /**
   * 滑动删除的已读处理只隐藏滑动项
   */
  private void DealWithItemHideDelReadMsg(ClassifyValueBean itemData) {
    // Records this classify with its msgTime in the hide map that dealWithHideMsgItem reads.
    String keyClassify = itemData.getClassify();
    long msgTime = itemData.getMsgTime();
    String readedClassifyKeySaved = MySpManger.getHideDelClassifyMsgKey(getActivity());
    Map<String, Object> readMap = new HashMap<>();
    // When the stored map has at least one key, every old key is kept and keyClassify ends up
    // mapped to msgTime; for example {"A":5} with B at 9 becomes {"A":5,"B":9}.
    if (!StringUtils.isEmpty(readedClassifyKeySaved)) {//存在旧值:存在就替换keyvalue 不存在就添加
      JSONObject jsonObject = JSON.parseObject(readedClassifyKeySaved);
      for (String keys : jsonObject.keySet()) {
        readMap.put(keys, jsonObject.getLong(keys));
        if (keys.equals(keyClassify)) {
          readMap.put(keys, msgTime);
        } else {
          readMap.put(keyClassify, msgTime);
        }
      }
    } else {//不存在直接存在
      readMap.put(keyClassify, msgTime);
    }
    String keysStr = GsonUtils.toJsonString(readMap);
    MySpManger.saveHideDelClassifyMsgKey(getActivity(), keysStr);
    HasReadMsgEvent hasReadMsgEvent = new HasReadMsgEvent();
    // Posted sticky so listeners that register later also see that a read state changed.
    EventBus.getDefault().postSticky(hasReadMsgEvent);
  }
  
  /**
   * 标记分类消息已读，并保存已读的classify及时间戳
   */
  final void commonDealWithItemReadMsg(ClassifyValueBean itemData) {
    // The saved map is what initData later reads into mReadRec and sends with each fetch.
    String keyClassify = itemData.getClassify();
    LogUtil.e("--- 点击了已读key:" + keyClassify);
    long msgTime = itemData.getMsgTime();
    //同步接口已读调用
    mPresenter.readForClassifyMsg(keyClassify);
    
    //保存已读的classify及时间戳
    String readedClassifyKeySaved = MySpManger.getClassifyMsgKey(getActivity());
    Map<String, Object> readMap = new HashMap<>();
    if (!StringUtils.isEmpty(readedClassifyKeySaved)) {//存在旧值:存在就替换keyvalue 不存在就添加
      JSONObject jsonObject = JSON.parseObject(readedClassifyKeySaved);
      for (String keys : jsonObject.keySet()) {
        readMap.put(keys, jsonObject.getLong(keys));
        if (keys.equals(keyClassify)) {
          readMap.put(keys, msgTime);
        }
      }
      // Adds the classify when it was not among the stored keys; for example {"A":5} with B at 9
      // becomes {"A":5,"B":9}, and A at 7 becomes {"A":7}.
      if (!readMap.containsKey(keyClassify)) {
        readMap.put(keyClassify, msgTime);
      }
    } else {//不存在直接存在
      readMap.put(keyClassify, msgTime);
    }
    String keysStr = GsonUtils.toJsonString(readMap);
    MySpManger.saveClassifyMsgKey(getActivity(), keysStr);
  }
  
  
  /**
   * 处理单个IM 的已读 滑动删除的已读处理只隐藏滑动项
   */
  private void dealWithSwipeIMItemReadMsg(ClassifyValueBean itemData) {
    // IM rows are keyed by inquiryRecId rather than classify, because many rows share one IM
    // classify.
    String keyinquiryRecId = itemData.getInquiryRecId();
    if (!StringUtils.isEmptyWithNullStr(keyinquiryRecId)) {//本地全标记已读
      // The presenter marks every local message of this record as read before the hide entry is
      // stored.
      mPresenter.setAllHasRead(keyinquiryRecId);
      long msgTime = itemData.getMsgTime();
      //保存隐藏项的时间戳
      String readedClassifyKeySaved = MySpManger.getHideDelIMMsg(getActivity());
      Map<String, Object> readMap = new HashMap<>();
      if (!StringUtils.isEmpty(readedClassifyKeySaved)) {//存在旧值:存在就替换keyvalue 不存在就添加
        JSONObject jsonObject = JSON.parseObject(readedClassifyKeySaved);
        for (String keys : jsonObject.keySet()) {
          readMap.put(keys, jsonObject.getLong(keys));
          if (keys.equals(keyinquiryRecId)) {
            readMap.put(keys, msgTime);
          } else {
            readMap.put(keyinquiryRecId, msgTime);
          }
        }
      } else {//不存在直接存在
        readMap.put(keyinquiryRecId, msgTime);
      }
      String keysStr = GsonUtils.toJsonString(readMap);
      // Read back by dealWithHideMsgItem_ByIM, so the row stays hidden until a message with a
      // different timestamp arrives for this record.
      MySpManger.saveHideDelIMMsg(getActivity(), keysStr);
      HasReadMsgEvent hasReadMsgEvent = new HasReadMsgEvent();
      EventBus.getDefault().postSticky(hasReadMsgEvent);
    }
    
  }
  
  
  /**
   * 功能：获取本地库里的IM 最后一条消息列表，与系统消息一起组拼显示
   */
  private void getOriginalLocalIMDataList(List<ClassifyValueBean> listbean) {
    //开启线程组拼本地IM数据
    new Thread() {
      // Runs on a new background thread for each call; the database query, the hide filtering and
      // the sorting stay off the UI thread.
      @Override
      public void run() {
        super.run();
        LogUtil.e("---- MsgCenterListFragment -- getOriginalLocalIMDataList 开启子线程，准备处理数据 === ");
        String staffId = MySpManger.getStaffID(getActivity());
        if (!StringUtils.isEmptyWithNullStr(staffId)) {
          ConsultationModelDao consultationModelDao = getConsultationModelDao();
          // Fetches every stored consultation row for the current staff member; more than one row
          // can share an inquiryRecId.
          List<ConsultationModel> list = consultationModelDao.queryBuilder().where(ConsultationModelDao.Properties.StaffId.eq(staffId)).list();
          Map<String, ClassifyValueBean> inquiryRecIdMap = new HashMap<>();
          if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
              ConsultationModel consultationModel = list.get(i);
              
              // Keeps the newest row for each inquiryRecId; rows (R1,100), (R1,150), (R1,120)
              // leave the one at 150.
              if (inquiryRecIdMap.containsKey(consultationModel.getInquiryRecId())) {
                ClassifyValueBean classifyValueBean = inquiryRecIdMap.get(consultationModel.getInquiryRecId());
                if (null != classifyValueBean && classifyValueBean.getMsgTime() < consultationModel.getTimestamp()) {
                  // A row is converted each time it is newer than the current one, and every
                  // conversion asks the presenter for the local unread count.
                  ClassifyValueBean changeBean = changeToClassifyValueBeanItemData(consultationModel);
                  inquiryRecIdMap.put(consultationModel.getInquiryRecId(), changeBean);
                }
              } else {
                ClassifyValueBean changeBean = changeToClassifyValueBeanItemData(consultationModel);
                inquiryRecIdMap.put(consultationModel.getInquiryRecId(), changeBean);
              }
            }
          }
          
          // Reused across runs; each run clears it before filling it again.
          if (null == mDataListTamp) {
            mDataListTamp = new ArrayList<>();
          } else {
            mDataListTamp.clear();
          }
          List<ClassifyValueBean> hideHandleddataList = null;
          if (null != listbean && listbean.size() > 0) {//服务器的系统消息先去掉已隐藏的项
            List<ClassifyValueBean> showDataList = dealWithHideMsgItem(listbean);
            hideHandleddataList = showDataList;
            // The unread total is posted only when the server returned entries; the null path gets
            // its zero total from setNoMsgView.
            calculateUnreadServiceMsgCount(hideHandleddataList);//计算未读个数通知
            mDataListTamp.addAll(hideHandleddataList);
            LogUtil.e("---- MsgCenterListFragment -- showClassifyValueListByService  系统消息处理完毕 === ");
          }
          List<ClassifyValueBean> hideHandledIMdataList = null;
          if (inquiryRecIdMap.size() > 0) {
            LogUtil.e("---- MsgCenterListFragment -- inquiryRecIdMap  分组完毕，开始处理IM消息 === ");
            //根据inquiryRecId分组完毕，获取到单个inquiryRecId里最后一条数据
            List<ClassifyValueBean> ListConsultationModel = new ArrayList<>(inquiryRecIdMap.values());
            if (null == mLocalOriginalIMDataList) {
              mLocalOriginalIMDataList = new ArrayList<>();
            } else {
              mLocalOriginalIMDataList.clear();
            }
            if (ListConsultationModel.size() > 0) {
              mLocalOriginalIMDataList.addAll(ListConsultationModel);
              LogUtil.e("---- MsgCenterListFragment -- showClassifyValueListByService  准备处理IM消息 === ");
              // Hidden IM rows are dropped here, so mLocalOriginalIMDataList keeps every
              // conversation while the shown list does not.
              hideHandledIMdataList = dealWithHideMsgItem_ByIM(mLocalOriginalIMDataList);
              mDataListTamp.addAll(hideHandledIMdataList);
            
            }
            
          }
          
          // Nothing left after filtering: the empty view is shown on the UI thread and the guard
          // flag is cleared there.
          if (null == mDataListTamp || mDataListTamp.size() <= 0) {
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                
                mRecyclerview.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                closeLoading();
                mHasBeing = false;
              }
            });
          }else{
            // Only the filtered lists are passed on; either one may be null when that source had
            // nothing to show.
            setLastShowView(hideHandleddataList, hideHandledIMdataList);
          }
          
        } else {//未获取到staffId
          // Without a staff id no local data can be queried, so the refresh stops and the current
          // rows stay as they are.
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              closeLoading();
              mHasBeing = false;
            }
          });
        }
      }
    }.start();
  }
  
  /**
   * consultationModel 转换成item的分类实体作为adapter数据源
   */
  private ClassifyValueBean changeToClassifyValueBeanItemData(ConsultationModel consultationModel) {
    // Maps a database row to a list item: the patient name becomes the item title and the row
    // timestamp becomes msgTime, which drives the ordering and the hide matching.
    ClassifyValueBean changeBean = new ClassifyValueBean();
    changeBean.setClassify(consultationModel.getClassify());
    changeBean.setClassifyName(consultationModel.getPatientName());
    changeBean.setPatientGender(consultationModel.getPatientGender());
    changeBean.setMsgContent(consultationModel.getContent());
    changeBean.setMsgTime(consultationModel.getTimestamp());
    changeBean.setRemark(consultationModel.getRemark());
    
    if ("IM_PATIENT_STAFF_RLAT".equals(consultationModel.getClassify())) {
      // Manage mode is set only for the patient-staff classify and makes a tap pass the extra
      // ManageId.
      changeBean.setManageMode(true);
    } else {
      changeBean.setManageMode(false);
    }
    int unread = 0;
    if (null != consultationModel.getInquiryRecId()) {
      // The unread count comes from the presenter's local count for this record, not from the row
      // itself; without an inquiryRecId it stays 0.
      unread = mPresenter.getNewLocalUnreadData(consultationModel.getInquiryRecId());
    }
    changeBean.setUnread(unread);
    changeBean.setInquiryRecId(consultationModel.getInquiryRecId());
    changeBean.setType(consultationModel.getType());
    changeBean.setStatus(consultationModel.getStatus());
    changeBean.setRead(consultationModel.getIsRead());
    return changeBean;
  }
  
  private ConsultationModelDao getConsultationModelDao() {
    return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
  }
  
  
  /**
   * Orders by msgTime, newest first; for times 100, 300, 200 it gives 300, 200, 100, and equal
   * times compare as 0.
   */
  public class DataComparator implements Comparator<ClassifyValueBean> {
    
    @Override
    public int compare(ClassifyValueBean obj1, ClassifyValueBean obj2) {
      if (obj1.getMsgTime() > obj2.getMsgTime()) {
        return -1;
      } else if (obj1.getMsgTime() < obj2.getMsgTime()) {
        return 1;
      } else {
        if (obj1.getMsgTime() > obj2.getMsgTime()) {
          return 1;
        } else if (obj1.getMsgTime() < obj2.getMsgTime()) {
          return -1;
        } else {
          return 0;
        }
      }
    }
  }
  
  /**
   * Orders by sortNo, highest first; for 1, 5, 3 it gives 5, 3, 1, and equal sortNo compare as 0.
   */
  public class SortDataComparator implements Comparator<ClassifyValueBean> {
    
    @Override
    public int compare(ClassifyValueBean obj1, ClassifyValueBean obj2) {
      if (obj1.getSortNo() > obj2.getSortNo()) {
        return -1;
      } else if (obj1.getSortNo() < obj2.getSortNo()) {
        return 1;
      } else {
        if (obj1.getSortNo() > obj2.getSortNo()) {
          return 1;
        } else if (obj1.getSortNo() < obj2.getSortNo()) {
          return -1;
        } else {
          return 0;
        }
      }
    }
  }
  
  
  /**
   * Ends both refresh and load-more animations so the refresh layout stops whichever one is
   * running.
   */
  public void closeLoading() {
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
  }
  
  
  @Override
  public void onDestroyView() {
    // Detaching the cached view lets onCreateView return it again without it already having a
    // parent.
    if (mView != null) {
      ViewGroup parent = (ViewGroup) mView.getParent();
      if (parent != null) {
        parent.removeView(mView);
      }
    }
    // Unregistering here matches the registration in onViewCreated.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }
  
  /**
   * @param hasChangeServeStatusEvent 服务状态改变的通知，收到后刷新列表
   */
  @Subscribe(sticky = true)
  public void onEventMainThread(HasChangeServeStatusEvent hasChangeServeStatusEvent) {
    // Sticky events are delivered on registration too, so an event posted while the view was gone
    // still triggers a reload once it returns.
    LogUtil.e("---MsgCenterListFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
    if (null != mPresenter) {
      initData();
    }
    // Removing the sticky event prevents the same event from causing another reload on the next
    // registration.
    EventBus.getDefault().removeStickyEvent(hasChangeServeStatusEvent);
  }
  
  /**
   * @param refleshMsgcenterListEvent 需要刷新消息中心页的通知，收到后刷新列表
   */
  @Subscribe(sticky = true)
  public void onEventMainThread(RefleshMsgcenterListEvent refleshMsgcenterListEvent) {
    // Reloads through the same guarded initData, so it is dropped if a merge is already running.
    LogUtil.e("---MsgCenterListFragment -- 收到需要刷新Tab消息中心页数据的通知--刷新数据");
    if (null != mPresenter) {
      initData();
    }
    // Cleared after use for the same reason as the service-status event.
    EventBus.getDefault().removeStickyEvent(refleshMsgcenterListEvent);
  }
  
  @Override
  public void showProgress() {
    // The host activity is cast to BaseAppCompatActivity, so this fragment must be placed in one.
    if (getActivity() != null && isAdded()) {
      ((BaseAppCompatActivity) getActivity()).showProgressDialog();
    }
  }
  
  @Override
  public void dismissProgress() {
    // Same attachment check and cast as showProgress.
    if (getActivity() != null && isAdded()) {
      ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
    }
  }
  
}
