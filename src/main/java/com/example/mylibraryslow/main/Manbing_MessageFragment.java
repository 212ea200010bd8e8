package com.example.mylibraryslow.main;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myim.ImSingleBean;
import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.MSGgetBoxListBean;
import com.example.myim.bean.MSGpullPushListBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.healthmain.healthmsg.MessageinfoActivity;
import com.example.mylibraryslow.main.message.NewBigMsgAdapter;
import com.example.mylibraryslow.modlebean.Bigmodlehasnewschat;
import com.github.lazylibrary.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息
 */
public class Manbing_MessageFragment extends BaseFragment {
    public  RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    public static Manbing_MessageFragment newInstance() {
        Manbing_MessageFragment simpleCardFragment = new Manbing_MessageFragment();
        simpleCardFragment.setArguments(new Bundle());
        return simpleCardFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_slowill, container, false);
        AutoUtils.auto(view);
        mSmartRefreshLayout= (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {

    }
    List<Bigmodlehasnewschat> biglist=new ArrayList<>();
    NewBigMsgAdapter bigadapter=new NewBigMsgAdapter(biglist);

    MaterialDialog shanchuimDialog;
    MaterialDialog shanchumsgDialog;

    int hashongdian=0;
    public String suzhu_prodcode="";
    public String slow_prodcode="CHRO-D";
    @Override
    protected void init() {
        // Drops the last three characters of APP_CODE, e.g. "ABCXYZ" gives "ABC"; an APP_CODE
        // shorter than three characters throws StringIndexOutOfBoundsException.
        suzhu_prodcode=SlowSingleBean.getInstance().APP_CODE.substring(0,SlowSingleBean.getInstance().APP_CODE.length()-3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // noDataView is the empty view shown while biglist has no entries.
        bigadapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(bigadapter);

    }

    @Override
    public void initData() {
        // Replaces rather than clears the list, so the adapter keeps showing the old list until
        // listasc hands it the new one.
        biglist=new ArrayList<>();
        /**
         * 获取当前用户所有盒子与拉取新消息机制
         * 第一步先获取所有盒子
         */
        ImSingleBean.getInstance().MSGgetBoxList(slow_prodcode, new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {

                /**
                 * 第二步拉取所有新消息存库
                 */
                ImSingleBean.getInstance().MSGpullPushList(SlowSingleBean.getInstance().getThirdId(), suzhu_prodcode, ImSingleBean.getInstance().getMSGmaxoffset().getOffset(), "99", new ImSingleBean.ImDataCallbackInterface() {
                    @Override
                    public void success(String data) {
                        /**
                         * 第三步，获取数据库所有盒子与盒子中最新一条本地存储消息与未读消息数量，并存入消息列表
                         */
                        List<MSGgetBoxListBean> boxlist= ImSingleBean.getInstance().getdballBoxList(slow_prodcode);
                        // Step three reads boxes back from the local database, so the list
                        // reflects stored messages even when the pull returned nothing new.
                        int i=0;
                        for( i=0;i<boxlist.size();i++){
                            //获取数据库指定boxCode最新一条消息
                            List<MSGpullPushListBean>  lastmsglist= ImSingleBean.getInstance().getdbnewMSGList(boxlist.get(i));
                            //获取未读数量
                            long weidushu= ImSingleBean.getInstance().getdbnewMSGNum(boxlist.get(i));
                            // A box with no stored message keeps a null last message, which the
                            // next loop uses to leave it out of the list.
                            if(lastmsglist!=null&&lastmsglist.size()>0){
                                boxlist.get(i).setLastMSGpullPushListBean(lastmsglist.get(0));
                            }
                            // The unread count is narrowed to int; hasweidu is set from the same
                            // count so listasc can test it without recounting.
                            boxlist.get(i).setWeidunum((int) weidushu);
                            if(weidushu<=0){
                                boxlist.get(i).setHasweidu(false);
                            }else{
                                boxlist.get(i).setHasweidu(true);
                            }
                        }
                        // Reset again so entries from any earlier partial build are not duplicated
                        // before the dialogue rows are appended.
                        biglist=new ArrayList<>();
                        for(i=0;i<boxlist.size();i++){
                            Bigmodlehasnewschat shuju3=new Bigmodlehasnewschat();
                            shuju3.msgbean=boxlist.get(i);
                            shuju3.setType(2);
                            if(boxlist.get(i).getLastMSGpullPushListBean()==null){
                                shuju3.timestamp=(long)0;
                                shuju3. lastReplyTime="暂无消息";
                            }else{
                                // The timestamp is parsed from a string; a non-numeric value
                                // throws NumberFormatException and the list is not rebuilt.
                                shuju3.timestamp=Long.parseLong(boxlist.get(i).getLastMSGpullPushListBean().getTimestamp());
                                shuju3. lastReplyTime=boxlist.get(i).getLastMSGpullPushListBean().getContent();
                                // Only boxes that have a last message are added; empty boxes never
                                // appear in the list.
                                biglist.add(shuju3);
                            }
                        }
                        // Dialogue rows are appended after the box rows, then everything is sorted
                        // together in listasc.
                        listsqldataf2();
                    }

                    @Override
                    public void fail(String data) {

                    }
                });
            }

            @Override
            public void fail(String data) {

            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        bigadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap on a stale position after biglist has been replaced but
                // before the adapter is refreshed.
                if(position>=biglist.size()){
                    return;
                }
                // Type 1 rows are chat dialogues handed to the registered chat callback; type 2
                // rows are message boxes opened in MessageinfoActivity.
                if(biglist.get(position).getType()==1){
                    if(SlowSingleBean.getInstance().curIMChatInterface!=null){
                        SlowSingleBean.getInstance().curIMChatInterface.IMChatInterface("", "", "", ((Bigmodlehasnewschat) adapter.getData().get(position)).imbean.getDialogueId(), "");
                    }
                }else if(((Bigmodlehasnewschat) adapter.getData().get(position)).getType()==2){
                    Intent intent=new Intent(getActivity(), MessageinfoActivity.class);
                    intent.putExtra("boxcode", ((Bigmodlehasnewschat) adapter.getData().get(position)).msgbean.getBoxCode());
                    intent.putExtra("boxname", ((Bigmodlehasnewschat) adapter.getData().get(position)).msgbean.getBoxName());
                    startActivity(intent);
                }
            }
        });

        //注册刷新消息接口
        SlowSingleBean.getInstance().setChatListMSGInterface(new SlowSingleBean.ChatListMSGInterface() {

            @Override
            public void ChatListMSGInterface(String msg) {
                initData();
            }
        });
        //删除某条会话聊天
        bigadapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(((Bigmodlehasnewschat) adapter.getData().get(position)).getType()==1){
                    shanchuimDialog=new MaterialDialog(getContext()).setTitle("提示").setMessage("是否删除该会话所有数据").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shanchuimDialog.dismiss();
                            try {
                                String dialogueid=((Bigmodlehasnewschat) adapter.getData().get(position)).imbean.getDialogueId();

                                /**
                                 * 删除指定会话聊天表
                                 */
                                ImSingleBean.getInstance().deleteOneDialogue(dialogueid);
                                // Only the adapter row is removed here; biglist is reset, so the
                                // list is rebuilt on the next initData.
                                adapter.remove(position);
                                biglist=new ArrayList<>();

                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shanchuimDialog.dismiss();
                        }
                    });
                    shanchuimDialog.show();
                }else if(((Bigmodlehasnewschat) adapter.getData().get(position)).getType()==2){
                    shanchumsgDialog=new MaterialDialog(getContext()).setTitle("提示").setMessage("是否删除"+((Bigmodlehasnewschat) adapter.getData().get(position)).msgbean.getBoxName()+"所有数据").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shanchumsgDialog.dismiss();
                            try {
                                String boxcode=((Bigmodlehasnewschat) adapter.getData().get(position)).msgbean.getBoxCode();
                                ImSingleBean.getInstance().deletedbnewMSG(((Bigmodlehasnewschat) adapter.getData().get(position)).msgbean);
                                adapter.remove(position);

                                biglist=new ArrayList<>();
                                // Box deletion reloads immediately so the unread dot and ordering
                                // are recomputed.
                                initData();

                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shanchumsgDialog.dismiss();
                        }
                    });
                    shanchumsgDialog.show();
                }
            return true;
            }
        });
    }
    public void onDestroyView() {
        super.onDestroyView();
        SlowSingleBean.getInstance().setChatListMSGInterface(new SlowSingleBean.ChatListMSGInterface() {

			@Override
			public void ChatListMSGInterface(String msg) {
			}
		});
    }

    //查询会话列表
    private void listsqldataf2() {
        // Refresh is ended before the database read; listasc ends it again, which is harmless.
        mSmartRefreshLayout.finishRefresh();
        List<String> modules = new ArrayList();
        modules.add("ChronicAndPublic");
        List<DialogueListBean> lists= ImSingleBean.getInstance().getAllDialogue(modules);
        int i=0;
        for (i=0; i < lists.size(); i++) {
            Bigmodlehasnewschat shuju3=new Bigmodlehasnewschat();
            shuju3.setType(1);
            // A null dialogue still gets a row with timestamp 0, so it sorts to the bottom.
            if(lists.get(i)==null){
                shuju3.timestamp=(long)0;
                shuju3. lastReplyTime="暂无消息";
            }else{
                shuju3.timestamp=lists.get(i).getTimestamp();
                shuju3. lastReplyTime=lists.get(i).getLastcontent();
            }


            shuju3.imbean=lists.get(i);
            biglist.add(shuju3);

        }

        listasc();
    }
    //列表按时间倒序排
    private void listasc() {
        // hashongdian becomes 1 as soon as any row has unread items; the loop stops at the first
        // one found.
        hashongdian=0;
        int i=0;
        for(i=0;i<biglist.size();i++){
            if(biglist.get(i).imbean!=null){

                // A blank unread count counts as "0"; any other non-numeric text throws
                // NumberFormatException.
                int weidushu= Integer.parseInt(StringUtils.isBlank( biglist.get(i).imbean.getUnreadCount()) ? "0" : biglist.get(i).imbean.getUnreadCount());
                if(weidushu>0){
                    hashongdian=1;
                    break;
                }
            }
            if(biglist.get(i).msgbean!=null){
                if(biglist.get(i).msgbean.hasweidu){
                    hashongdian=1;
                    break;
                }
            }
        }
        // The unread flag is posted as the string "0" or "1" for whoever shows the red dot.
        EventBus.getDefault().post(new Event.SETHongDian(hashongdian+""));



        Collections.sort(biglist,new SortByTime());
        bigadapter.setNewData(biglist);
        mSmartRefreshLayout.finishRefresh();
    }


    class SortByTime implements Comparator {
        //按时间倒序排序
        public int compare(Object arg0, Object arg1) {
            Bigmodlehasnewschat user0 = (Bigmodlehasnewschat) arg0;
            Bigmodlehasnewschat user1 = (Bigmodlehasnewschat) arg1;
            // Newest first: a larger timestamp sorts earlier. Equal timestamps return -1 both
            // ways, which breaks the Comparator contract and can make Collections.sort throw
            // IllegalArgumentException.
            return user0.timestamp<user1.timestamp?1:-1;
        }


    }

}
