/*
 * Hosts a four-tab screen (home, task, message, patient) whose bottom bar switches fragments
 * inside main_container by showing the chosen one and hiding the one shown before. onCreate binds
 * views, groups them into per-tab arrays, creates the fragments and selects tab 0; initData then
 * posts a delayed message whose handler adds the message and task fragments hidden in advance.
 * EventBus subscribers update red dots and the task count in the title, jump back to the home tab,
 * or report server messages. A canExit extra turns the back key and back button into home-screen
 * and logout actions, and callbacks placed on the SlowSingleBean singleton open web pages, refresh
 * messages and start chats.
 */
package com.example.mylibraryslow.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.myim.ImSingleBean;
import com.example.myim.bean.GetSingleDialogueBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.SlowinitBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.main.chat.ChatActivity;
import com.example.mylibraryslow.main.chat.ToastCenterUtils;
import com.example.mylibraryslow.main.task.Task_Fragment;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class MainActivity extends CommonAppCompatActivity {
    View grayLayout;
    TextView tvTitleScreen, tvTitleRight;
    RadioButton rbMyContract, rbMyTeam;
    SegmentedGroup sgTablayout;
    AutoLinearLayout tlTitleRight;
    ImageView imTitleSet;
    MaterialDialog materialDialog;
    private ImageView iv_sanfang_home;
    private ImageView iv_sanfang_close;
    View vLine;
    AutoRelativeLayout mainLayout;
    FrameLayout mainContainer;
    TitleView titleView;
    private FragmentManager fragmentManager;

    AutoLinearLayout mTabLayout;

    TextView Name0;
    TextView Name1;
    TextView Name2;
    TextView Name3;
    /**
     * Built in onCreate as Dian1, Dian2, Dian3, Dian0, so index i holds the dot bound to view i+1
     * and index 3 holds Dian0; the subscribers below use Dian1 and Dian2 directly.
     */
    ImageView[] Dian;
    ImageView Dian0;
    ImageView Dian1;
    ImageView Dian2;
    ImageView Dian3;
    ImageView[] ImG;
    ImageView Im0;
    ImageView Im1;
    ImageView Im2;
    ImageView Im3;
    AutoRelativeLayout[] Tad;
    AutoRelativeLayout Tad0;
    AutoRelativeLayout Tad1;
    AutoRelativeLayout Tad2;
    AutoRelativeLayout Tad3;
    TextView[] Name;

    /**
     * Indexed by tab position 0..3: setTab shows mTabRes for every unselected tab and
     * mTabResPressed for the selected one, so both arrays must keep the length of mTabTitle.
     */
    final int[] mTabRes = new int[]{R.mipmap.icon_tabber_1_off, R.mipmap.icon_foot_renwu, R.mipmap.icon_tabber_3_off, R.mipmap.icon_tabber_4_off};
    final int[] mTabResPressed = new int[]{R.mipmap.icon_tabber_1_on, R.mipmap.icon_foot_renwu_sel, R.mipmap.icon_tabber_3_on, R.mipmap.icon_tabber_4_on};
    /**
     * Its length sets the size of mFragments and bounds the loops over Name and ImG, so it must
     * match the four tab views.
     */
    final String[] mTabTitle = new String[]{"首页", "任务", "消息", "患者"};
    /**
     * Title-bar text per tab, kept apart from mTabTitle because sethongdian_Task rewrites entry 1
     * with a count, e.g. 任务(3); the array reference is final but its entries are not.
     */
    final String[] mTabTopTitle = new String[]{"首页", mTabTitle[1], mTabTitle[2], mTabTitle[3]};
    private Manbing_MessageFragment mSlowill_MessageFragment;//慢病消息
    private Slowill_HomeFragment mSlowill_HomeFragment;//首页
    private Slowill_PatientFragment mSlowill_PatientFragment;//慢病患者
    private Slowill_UserFragment mSlowill_UserFragment;//用户中心
    private Task_Fragment task_fragment;//任务
    private Fragment[] mFragments;
    /**
     * Tab index last passed to setTab; sethongdian_Task reads it to refresh the title only while
     * the task tab is selected.
     */
    public int curselpos = 0;

    // 预先加入消息页和任务页并隐藏
    Handler handlermsg = new Handler(new Handler.Callback() {
        // Runs on the thread that created the Handler, the activity's main thread, when initData's
        // delayed message arrives; it adds fragments 2 and 1 hidden so later tab switches only
        // toggle visibility.
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                // Flushing pending transactions first makes isAdded reflect anything already
                // committed, such as setTab's; adding a fragment that is already added throws.
                fragmentManager.executePendingTransactions();

                // Skips a fragment the user already opened by tapping its tab before this message
                // ran.
                if (!mFragments[2].isAdded()) {
                    beginTransaction.add(R.id.main_container, mFragments[2]);
                    beginTransaction.hide(mFragments[2]);
                }

                if (!mFragments[1].isAdded()) {
                    beginTransaction.add(R.id.main_container, mFragments[1]);
                    beginTransaction.hide(mFragments[1]);
                }

                beginTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });

    @Override
    protected void init() {
        // When the extra is absent hasExit keeps its false default.
        if (getIntent().hasExtra("canExit")) {
            hasExit = getIntent().getBooleanExtra("canExit", false);
        }
        // Dark status-bar icons over a white, transparent status bar, with fitsSystemWindows so
        // content starts below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .init();
        eventBusRegister();
        // Each tab container maps to a fixed index shared by the Name, ImG, mFragments and
        // mTabTopTitle arrays.
        Tad0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(0);
            }
        });
        Tad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(1);
            }
        });
        Tad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(2);
            }
        });

        Tad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(3);
            }
        });


    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_main_slow);
        ButterKnife.bind(this);
        // These arrays must be built after ButterKnife.bind, since the bound fields are null
        // before it.
        Name = new TextView[]{Name0, Name1, Name2, Name3};
        Dian = new ImageView[]{Dian1, Dian2, Dian3, Dian0};
        ImG = new ImageView[]{Im0, Im1, Im2, Im3};
        Tad = new AutoRelativeLayout[]{Tad0, Tad1, Tad2, Tad3};
        iv_sanfang_home = findViewById(R.id.iv_sanfang_home);
        iv_sanfang_close = findViewById(R.id.iv_sanfang_close);
        mSlowill_HomeFragment = Slowill_HomeFragment.newInstance();
        mSlowill_MessageFragment = Manbing_MessageFragment.newInstance();
        mSlowill_PatientFragment = Slowill_PatientFragment.newInstance();
        mSlowill_UserFragment = Slowill_UserFragment.newInstance();
        task_fragment = Task_Fragment.newInstance();
        // mFragments index equals tab index: 0 home, 1 task, 2 message, 3 patient; the user
        // fragment is created but not placed in the array.
        mFragments = new Fragment[mTabTitle.length];
        mFragments[0] = mSlowill_HomeFragment;
        mFragments[1] = task_fragment;
        mFragments[2] = mSlowill_MessageFragment;
        mFragments[3] = mSlowill_PatientFragment;
        initCreate();
        eventBusRegister();
        // The registered callback opens a WebViewActivity at the browser URL built for the given
        // registerID.
        SlowSingleBean.getInstance().setcallBackNativeInterface(new SlowSingleBean.callBackNativeInterface() {
            @Override
            public void callBackNativeInterface(String registerID) {
                WebViewActivity.toActivity(MainActivity.this, UrlH5Config.getBrowserUrl(MainActivity.this, registerID, null));
            }
        });
        // Labels and off icons are set here once; setTab(0) then highlights the first tab and
        // shows its fragment.
        for (int i = 0; i < Name.length; i++) {
            Name[i].setText(mTabTitle[i]);
            ImG[i].setImageResource(mTabRes[i]);
        }
        setTab(0);
    }

    @Override
    protected void initData() {
        // Message 0 with a 200 ms delay; handlermsg then adds the message and task fragments
        // hidden.
        handlermsg.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    protected void initListener() {
        setupSlow();
        iv_sanfang_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_sanfang_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the stored sanfangId for whichever subscriber handles Event.toSanfang.
                EventBus.getDefault().post(new Event.toSanfang(SlowSingleBean.getInstance().sanfangId));
            }
        });

        // Push messages arriving while this screen exists reload the message fragment; onDestroy
        // swaps in an empty callback so the fragment is not called afterwards.
        SlowSingleBean.getInstance().setmXGmsgInterfacemain(new SlowSingleBean.XGmsgInterface() {
            @Override
            public void mXGmsgInterfacemain(String msg) {
                mSlowill_MessageFragment.initData();
            }
        });

        materialDialog = new MaterialDialog(MainActivity.this);
        // With hasExit the back text asks for confirmation and on 确定 hands logout to the host's
        // token callback; without it the text just closes the screen.
        titleView.getBackTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasExit) {
                    materialDialog.setMessage("是否退出当前用户?");
                    materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
                    materialDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            // The token callback is set by the host, so it may be null and the
                            // confirm then only closes the dialog.
                            if (SlowSingleBean.getInstance().mtokenInterface != null) {
                                SlowSingleBean.getInstance().mtokenInterface.TokenInterface("1", "退出登录");
                            }
                        }
                    });
                    materialDialog.show();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * An empty message is ignored; 40004 calls the token callback with "1" whatever hasExit is,
     * and any other message is shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Javajson(Event.Javajson Javajson1) {
        if (StringUtils.isEmpty(Javajson1.getMsg())) {

        } else {
            if (Javajson1.getMsg().equals("40004")) {
                if (hasExit) {
                    if (SlowSingleBean.getInstance().mtokenInterface != null) {
                        SlowSingleBean.getInstance().mtokenInterface.TokenInterface("1", "退出登录");
                    }
                } else {
                    if (SlowSingleBean.getInstance().mtokenInterface != null) {
                        SlowSingleBean.getInstance().mtokenInterface.TokenInterface("1", "退出登录");
                    }
                }
            } else {
                ToastUtils.showToast(MainActivity.this, Javajson1.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        //在销毁的时候 清空推送消息回调
        SlowSingleBean.getInstance().setmXGmsgInterfacemain(new SlowSingleBean.XGmsgInterface() {
            @Override
            public void mXGmsgInterfacemain(String msg) {
            }
        });
        // Clears the red-dot flag and broadcasts it as text: "" + false gives "false".
        SlowSingleBean.getInstance().showred = false;
        EventBus.getDefault().post(new Event.manbinghasmsg("" + SlowSingleBean.getInstance().showred));
        super.onDestroy();
    }

    /**
     * True only when started with canExit true; read by onKeyDown, onTabItemSelected, the
     * back-text click and Javajson.
     */
    public boolean hasExit = false;

    /**
     * 可退出时，按返回键回到系统桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (hasExit) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Starting the HOME category sends the user to the launcher while this
                    // activity stays in its task instead of finishing; returning true consumes the
                    // key.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back text ends hidden on every tab unless hasExit is set and the patient tab (3) is
     * shown; the title comes from mTabTopTitle so a task count stays visible.
     */
    private void onTabItemSelected(int position) {
        if (position == 0) {
            titleView.getBackTv().setVisibility(View.GONE);
        } else {
            titleView.getBackTv().setVisibility(View.GONE);
        }
        if (hasExit) {
            titleView.getBackTv().setVisibility(View.GONE);
            if (position == 3) {
                titleView.getBackTv().setVisibility(View.VISIBLE);
            }
        }
        titleView.getTvTitle().setText(mTabTopTitle[position]);
    }

    /**
     * -1 means no fragment has been shown yet, so the first switch only adds and shows.
     */
    private int previousFragmentPosition = -1;

    /**
     * Adds the chosen fragment on first use and otherwise only toggles visibility, so fragments
     * keep their state between tabs. Example: moving from tab 0 to tab 2 hides mFragments[0] and
     * shows mFragments[2]; picking the current tab again hides and shows the same fragment in one
     * transaction, leaving it visible.
     */
    private void onTabItemFragmentSelected(int position) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Flushes earlier commits, including handlermsg's, so isAdded is current before deciding
        // to add.
        fragmentManager.executePendingTransactions();
        if (!mFragments[position].isAdded()) {
            beginTransaction.add(R.id.main_container, mFragments[position]);
        }
        if (previousFragmentPosition != -1) {
            beginTransaction.hide(mFragments[previousFragmentPosition]);
        }
        previousFragmentPosition = position;
        beginTransaction.show(mFragments[position]);
        beginTransaction.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 100 or 200 returning result code 200 reload the user fragment; every
        // other result is ignored.
        if ((requestCode == 100) || (requestCode == 200)) {

            if (resultCode == 200) {
                if (mSlowill_UserFragment != null) {
                    try {
                        mSlowill_UserFragment.initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Any message other than "0" shows Dian2, the dot bound to iv_red_hint_2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sethongdian(Event.SETHongDian mFollowUpEvent) {
        if (mFollowUpEvent.getMsg().equals("0")) {
            Dian2.setVisibility(View.INVISIBLE);
        } else {
            Dian2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message must parse as an int or parseInt throws. Example: "3" shows Dian1 and sets the
     * task title to 任务(3), while "0" hides it and restores 任务.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sethongdian_Task(Event.SETHongDian_Task mFollowUpEvent) {
        if (Integer.parseInt(mFollowUpEvent.getMsg()) == 0) {
            Dian1.setVisibility(View.INVISIBLE);
            mTabTopTitle[1] = mTabTitle[1];
        } else {
            Dian1.setVisibility(View.VISIBLE);
            mTabTopTitle[1] = mTabTitle[1] + "(" + mFollowUpEvent.getMsg() + ")";
        }
        if (curselpos == 1) {
            titleView.getTvTitle().setText(mTabTopTitle[1]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSelfToHome(Event.closeSelfToHome mManBinghasmsg) {
        setTab(0);
    }

    /**
     * Starts target with the canExit extra that init reads into hasExit.
     */
    public static void toActivitycanExit(Context context, Class<?> target, boolean canExit) {
        Intent intent = new Intent(context, target);
        intent.putExtra("canExit", canExit);
        context.startActivity(intent);
    }

    /**
     * Installs the chat callback only when isUsemainim is false. With an empty dialogue id it asks
     * ImSingleBean to create a dialogue and opens ChatActivity with the id parsed from the
     * returned JSON; otherwise it opens ChatActivity with the given id directly.
     */
    public void setupSlow() {
        if (!SlowinitBean.getInstance().isUsemainim()) {
            SlowSingleBean.getInstance().setIMChatInterface(new SlowSingleBean.IMChatInterface() {
                @Override
                public void IMChatInterface(String uuid, String authorizedDoctorUuid, String userName, String dialoguleId, String department) {
                    if (com.tencent.cos.xml.utils.StringUtils.isEmpty(dialoguleId)) {
                        ImSingleBean.getInstance().createDialogue(SlowSingleBean.getInstance().slowidentityType, userName, SlowSingleBean.getInstance().gognzhongIMCode, "慢病医生服务", uuid, "ChronicAndPublic", authorizedDoctorUuid,
                                SlowSingleBean.getInstance().slowdoctorName, SlowSingleBean.getInstance().slowheadIcon, uuid, authorizedDoctorUuid,
                                new ImSingleBean.ImDataCallbackInterface() {
                                    @Override
                                    public void success(String json) {
                                        dismissProgressDialog();
                                        GetSingleDialogueBean imchatbean = new Gson().fromJson(json, GetSingleDialogueBean.class);
                                        ChatActivity.toChatActivityWithDialoguleId(imchatbean.getId(), "", "ChronicAndPublic", MainActivity.this, ChatActivity.class);
                                    }

                                    @Override
                                    public void fail(String errMsg) {
                                        dismissProgressDialog();
                                        // The error text is shown centred; no chat is opened.
                                        ToastCenterUtils.toastCentershow(MainActivity.this, "" + errMsg);
                                    }
                                });

                    } else {
                        ChatActivity.toChatActivityWithDialoguleId(dialoguleId, "", "ChronicAndPublic", MainActivity.this, ChatActivity.class);
                    }

                }

            });
        }
    }

    /**
     * Resets every tab to grey #999999 with its off icon, then marks idx in #333333 with its
     * pressed icon; idx must be 0..3 or the array access throws.
     */
    private void setTab(int idx) {
        for (int i = 0; i < Name.length; i++) {
            Name[i].setTextColor(Color.parseColor("#999999"));
            ImG[i].setImageResource(mTabRes[i]);
        }
        Name[idx].setTextColor(Color.parseColor("#333333"));
        ImG[idx].setImageResource(mTabResPressed[idx]);
        // Recorded before the fragment and title updates so later events see the new tab.
        curselpos = idx;
        onTabItemFragmentSelected(idx);
        onTabItemSelected(idx);
    }
}
