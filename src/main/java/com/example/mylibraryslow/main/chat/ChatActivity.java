/*
 * Runs one chat conversation screen. It loads a dialogue's messages from the ImSingleBean store,
 * going to the network when the store has nothing, shows them in a ChatAdapter list, and sends
 * text, image, voice and structured card messages. The SlowSingleBean chat listener marks the
 * dialogue read and appends messages newer than the newest stored bubble, while pull-to-refresh
 * prepends older ones. Text, image and voice bubbles are appended locally first, and send
 * callbacks find them again by list index to switch them from sending to sent or failed. onCreate
 * must bind views and run init, which sets the presenter and dialogue id, then initView, which
 * builds the adapters, before initData and initListener use them.
 */
package com.example.mylibraryslow.main.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myim.ImSingleBean;
import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.MessageListBean;
import com.example.myim.http.httpBean.GetMsgListByDialogueIdBean;
import com.example.myim.http.httpBean.SendContentBody;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.R2;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.InputMethodUtil;
import com.example.mylibraryslow.base.RecordButton;
import com.example.mylibraryslow.base.RxPermissionsUtil;
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.base.StrUtil;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.cos.DateUtils;
import com.example.mylibraryslow.greendaobean.ChatParamjoBean;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.http.exception.ApiException;
import com.example.mylibraryslow.main.chat.emojiutils.EmojiWidget;
import com.example.mylibraryslow.modlebean.MenuItemBean;
import com.example.mylibraryslow.yiwangqianUtils.SPUtils;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.Gson;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

/**
 * The presenter built in init supplies filterPageList, which every batch of stored or fetched
 * messages passes through before reaching the adapter, and sendChatImg, which uploads image and
 * voice files; the dialogue scene is also copied into it.
 */
public class ChatActivity extends CommonAppCompatActivity implements ChatContract.View {

    /**
     * Intent extra keys filled by toChatActivityWithDialoguleId: the dialogue id is read in init,
     * and the name and scene in setDialogueChatData, where they are used when the cached dialogue
     * is missing or, for the scene, blank.
     */
    public static final String INTENT_DIALOGULEID = "INTENT_DIALOGULEID";
    public static final String INTENT_DIALOGULENAME = "INTENT_DIALOGULENAME";
    public static final String INTENT_DIALOGULESENCE = "INTENT_DIALOGULESENCE";
    /**
     * Message code shared with EmojiWidget: the widget is given it together with mUIHandler, and
     * mUIHandler hands messages carrying it back to refreshWidgetUI.
     */
    private static final int ON_EMOJI_CHANGE = 0xc1;
    private static final String RECORDINFO = "recordInfo";                 // 录音信息
    private static final String PHOTOGRAPH = "photograph";                 // 拍照上传
    private static final String PHOTO = "photo";                           // 相册
    private static final String KUAIJIE = "KUAIJIE";                       // 快捷回复
    private static final String GOUYAO = "GOUYAO";
    private static final String JIANKANGWENJUAN = "JIANKANGWENJUAN";

    private static final String DIAGNOSIS = "diagnosis";                   // 诊断结论
    private static final String INFORMATION = "information";               // 患者信息
    private static final String SERVICE = "service";                         // 个性化服务
    private static final String PHONE = "phone";                               // 电话协助
    private static final String WXAPP = "WXAPP";                           // 微信小程序
    private static final String COOPERATION = "cooperation";             // 协作管理
    private static final String MEDICAL = "medical";                       // 健康档案
    private static final String SFPLAN = "sfplan";                   // 续方计划
    private static final String FOLLOWUP = "followup";                   // 随访计划

    private static final String LOOKSF = "sfLook";

    private static final String JIANKANGDANGAN = "jiankangdangan";
    private static final String TWOWAYREFERRAL = "twowayreferral";
    private static final String NEWXZ = "newxz";
    /**
     * Request code for the picker started by AlbumPickObserver and CameraPickObserver;
     * onActivityResult acts on it only together with RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int RECORD_IDLE = 0;

    public static final String SEND_MSG_BUSINESS_TYPE_CONSULT = "1";       // 有关咨询服务信息

    public static final String TYPE_JiuZhenCard = "10";       // 患者就诊信息
    public static final String TYPE_MedicineSuggest = "11";       // 患者用药信息
    public static final String TYPE_Gouyao = "22";       // 购药申请

    public String zhuanjiarecServiceDispatchId = "";   // 转诊类消息 有zhuanjiarecServiceDispatchId 为已接诊  没有为待接诊
    public String zhuanjiarecuserid = "";   // 转诊类消息 有zhuanjiarecServiceDispatchId 为已接诊  没有为待接诊

    @BindView(R2.id.iv_voice)
    ImageView ivVoice;
    ImageView ivVoices;
    @BindView(R2.id.bu_voice)
    RecordButton buVoice;
    @BindView(R2.id.view2)
    View view2;
    @BindView(R2.id.bunengliaotianly)
    AutoLinearLayout bunengliaotianly;
    @BindView(R2.id.zixunName)
    TextView zixunName;
    @BindView(R2.id.zixuntime)
    TextView zixuntime;
    @BindView(R2.id.zixunJieshu)
    TextView zixunJieshu;
    @BindView(R2.id.zixunMiaoshu)
    TextView zixunMiaoshu;
    @BindView(R2.id.gojiezhenly)
    AutoLinearLayout gojiezhenlytwo;
    @BindView(R2.id.zixuntitlely)
    AutoLinearLayout zixuntitlely;
    @BindView(R2.id.fugaineirong)
    TextView fugaineirong;
    @BindView(R2.id.ll_service)
    AutoLinearLayout llService;
    @BindView(R2.id.ll_cooperation)
    AutoLinearLayout llCooperation;
    @BindView(R2.id.ll_informationt)
    AutoLinearLayout llInformation;
    @BindView(R2.id.ll_followup)
    AutoLinearLayout llFollowup;
    @BindView(R2.id.ll_diagnosis)
    AutoLinearLayout llDiagnosis;
    @BindView(R2.id.jiankangdangan4)
    AutoLinearLayout jiankangdangan4;
    @BindView(R2.id.llJiankangdangan3)
    AutoLinearLayout llJiankangdangan3;
    @BindView(R2.id.ll_twowayreferral)
    AutoLinearLayout llTwowayreferral;
    @BindView(R2.id.llgojiezhenly)
    AutoLinearLayout llgojiezhenly;
    @BindView(R2.id.ll_phone)
    AutoLinearLayout llPhone;

    protected String mAmrPathName;
    protected EditText etInput;
    protected AutoRelativeLayout rlInput, rl_input_content;
    protected ChatAdapter chatAdapter;
    protected SmartRefreshLayout esRefreshLayout;
    protected RecyclerView recyclerView;
    RecyclerView rvItemMenu;
    protected ImageView ivFunction;
    AutoRelativeLayout layoutFunction;
    protected TitleView titleView;
    protected ChatPresenter presenter;
    /**
     * True while the text input is shown and false while the hold-to-record button replaces it;
     * flipped by the iv_voice click.
     */
    private boolean voiceType = true;
    /**
     * Chooses what the function button does: true sends the typed text, false toggles the menu
     * grid. Kept in step with the button icon by the text watcher and by a restored draft in
     * setDialogueChatData.
     */
    protected boolean isIconSend = false;
    protected String receiveId = "";  // 接收者id
    protected String dialoguleId = "";  // 对话id
    private String ReceiveUserName;

    private MaterialDialog materialDialog;

    Object mLock = new Object();
    public int mRecordState = RECORD_IDLE;

    private ImageView ivEmoji; // 表情的按钮
    private LinearLayout llEmoji; // 表情布局(点击表情的ivEmoji按钮出现)

    private EmojiWidget emojiWidget;
    /**
     * Duration of the latest recording as measured in doProcesOperationRecordOver; it is sent as
     * the duration string with voice uploads, voice resends included.
     */
    private double mVoiceRecodeTime = 0;
    private CanchatBean canchatBean = new CanchatBean();

    MenuAdapter menuAdapter;
    /**
     * Backing list of the function menu; setDialogueChatData may replace the two default entries,
     * and the menu click listener dispatches on each entry's item type key.
     */
    List<MenuItemBean> menuItemBeans = new ArrayList<>();

    private String patientId = "";
    private String patientName = "";
    private String streetCode = "";
    private String cursence = "";
    private String userId = "";
    String OtheruserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_slow);
        ButterKnife.bind(this);
        // Order matters: views must be bound first, init must set the presenter and dialoguleId,
        // and initView must create chatAdapter and menuAdapter before initData fills them and
        // initListener attaches listeners to them.
        init();
        initView();
        initData();
        initListener();
        // The title bar's back text goes through the same draft-saving exit as the hardware back
        // key in onKeyDown.
        titleView.getBackTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackBiz2();

            }
        });

        bunengliaotianly.setVisibility(View.VISIBLE);
        rl_input_content.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        // Releases the player left from the last voice playback, if any.
        if (mPlayer != null) {
            mPlayer.release();
        }
        // Replaces the listener set in initListener with an empty one, so calls made after this
        // screen is destroyed no longer reach this activity's adapter.
        SlowSingleBean.getInstance().setChatListInterface(new SlowSingleBean.ChatListInterface() {
            @Override
            public void ChatListInterface(String msg) {

            }
        });
        super.onDestroy();
    }

    @Override
    protected void init() {
        presenter = new ChatPresenter(this);
        // Without the extra dialoguleId stays empty: lookups, read marks and sends then use the
        // empty id, and onPause skips saving a draft.
        if (getIntent().hasExtra(INTENT_DIALOGULEID)) {
            dialoguleId = getIntent().getStringExtra(INTENT_DIALOGULEID);
        }
    }

    @Override
    protected void initView() {
        eventBusRegister();
        initProgressDialog();

        // Messages run oldest at the top to newest at the bottom, so new bubbles are appended at
        // the end and older history is inserted at index 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatAdapter(null);
        recyclerView.setAdapter(chatAdapter);
        recyclerScrollToBottom();

        // Function menu grid of five columns; the two or four entries set up in this activity fit
        // in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItemMenu.setLayoutManager(gridLayoutManager);
        menuAdapter = new MenuAdapter(null);
        menuItemBeans.clear();
        rvItemMenu.setAdapter(menuAdapter);

        // Default menu of camera and album; setDialogueChatData swaps in a four-entry menu for the
        // ChronicAndPublic scene.
        menuItemBeans.add(new MenuItemBean(R.drawable.icon_dialog_photograph, "拍照", PHOTOGRAPH));
        menuItemBeans.add(new MenuItemBean(R.drawable.icon_dialog_photo, "相册", PHOTO));

        menuAdapter.setNewData(menuItemBeans);

        ivEmoji = findViewById(R.id.iv_emoji);

        llEmoji = findViewById(R.id.ll_emoji);     // 表情布局
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the soft keyboard is hidden here; the emoji panel and its icon are toggled
                // below.
                hideKeyboardAndEmoji();
                if (llEmoji.getVisibility() == View.GONE) {
                    llEmoji.setVisibility(View.VISIBLE);
                    ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.facetwo));
                } else {
                    llEmoji.setVisibility(View.GONE);
                    ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.face));
                }
                // Pressing the emoji button also closes the function menu, so the emoji panel and
                // the menu grid are not left open together.
                if (rvItemMenu.getVisibility() != View.GONE) {
                    rvItemMenu.setVisibility(View.GONE);
                }
            }
        });
        // EmojiWidget is given etInput, mUIHandler and ON_EMOJI_CHANGE; its messages come back
        // through mUIHandler.
        emojiWidget = new EmojiWidget(this, this, ON_EMOJI_CHANGE, mUIHandler, etInput);
        // Tapping the input closes an open emoji panel and resets its icon, so the keyboard and
        // the panel don't overlap.
        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llEmoji.getVisibility() != View.GONE) {
                    llEmoji.setVisibility(View.GONE);
                    ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.face));
                }
            }
        });
    }

    /**
     * Hides the keyboard from whichever view has focus; with no focused view there is no window
     * token to use, so nothing happens.
     */
    private void hideKeyboardAndEmoji() {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Created on the main thread with that thread's looper, so refreshWidgetUI runs on the UI
     * thread whatever thread sends the message; codes other than ON_EMOJI_CHANGE are ignored.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_EMOJI_CHANGE:
                    emojiWidget.refreshWidgetUI(msg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // setDialogueChatData runs first so the title, head icons and scene are set before
        // messages are drawn; getChatData then fills the list from the local store and goes to the
        // network only when the store has nothing.
        setDialogueChatData();
        getMemberListByOffset(dialoguleId);
        //设置会话已阅读
        setMsgReadByUserId();
        getChatData();

    }

    private void setMsgReadByUserId() {
        ArrayList<String> dialogueIds = new ArrayList<>();
        dialogueIds.add(dialoguleId);
        // Marks this one dialogue read for the current identity type; the callback is null, so the
        // outcome is not observed.
        ImSingleBean.getInstance().setMsgReadByUserId(SlowSingleBean.getInstance().slowidentityType, dialogueIds, null);
    }

    private void getChatData() {
        // Cached messages are shown at once; if the store returns null or an empty list, the first
        // page is requested with offset "0" and direction 1, and getChatDataNet prepends it when
        // it arrives.
        List<MessageListBean> list = ImSingleBean.getInstance().getNewMsg(dialoguleId);
        chatAdapter.setNewData(presenter.filterPageList(list));
        recyclerScrollToBottom();

        if (list == null) {
            getChatDataNet("0", 1);
        } else if (list.size() <= 0) {
            getChatDataNet("0", 1);
        }
    }

    private void setDialogueChatData() {
        DialogueListBean data = ImSingleBean.getInstance().getOneDialogue(dialoguleId);
        if (data != null) {
            // The scene comes from the cached dialogue, with the intent extra used when it is
            // blank, and is copied into presenter.cursence.
            if (StringUtils.isBlank(data.getScene())) {
                cursence = getIntent().getStringExtra(INTENT_DIALOGULESENCE);
            } else {
                cursence = data.getScene();
            }
            userId = data.getUserId();
            OtheruserId = data.getOtheruserId();
            presenter.cursence = cursence;
            titleView.getTvTitle().setText(data.getName());
            String myheadurl = SlowSingleBean.getInstance().slowheadIcon;
            chatAdapter.setSendHeadIcon(FileUrlUtil.getUrl(myheadurl));
            chatAdapter.setReceiveHeadIcon(FileUrlUtil.getUrl(data.getIcon()));
            // Restores an unsent draft: the cursor goes to its end and the function button becomes
            // the send button, as the text watcher does for typed text.
            if (!StringUtils.isEmpty(data.getNeedSendMsg())) {
                etInput.setText(data.getNeedSendMsg());
                etInput.setSelection(data.getNeedSendMsg().length());
                isIconSend = true;
                ivFunction.setImageResource(R.drawable.online_sendout);
            }

            // For the ChronicAndPublic scene the default menu is replaced by four entries: camera,
            // album, quick reply (KUAIJIE) and prescription renewal (GOUYAO), each handled by the
            // menu click listener.
            if (!StringUtils.isBlank(data.getScene()) && data.getScene().equals("ChronicAndPublic")) {
                menuItemBeans.clear();
                menuItemBeans.add(new MenuItemBean(R.mipmap.icon_input_add_pic5, "拍照", PHOTOGRAPH));
                menuItemBeans.add(new MenuItemBean(R.mipmap.icon_input_add_pic2, "相册", PHOTO));
                menuItemBeans.add(new MenuItemBean(R.mipmap.icon_input_add_pic4, "快捷回复", KUAIJIE));

                menuItemBeans.add(new MenuItemBean(R.mipmap.icon_input_add_text, "续方开单", GOUYAO));

                menuAdapter.setNewData(menuItemBeans);
            }
        } else {
            // No cached dialogue: title and scene come from the intent, and the head icons and
            // draft are left unset.
            cursence = getIntent().getStringExtra(INTENT_DIALOGULESENCE);
            titleView.getTvTitle().setText(getIntent().getStringExtra(INTENT_DIALOGULENAME));
            DialogueListBean tepbean = new DialogueListBean();
            tepbean.setDialogueId(dialoguleId);
            tepbean.setScene(cursence);
            tepbean.setName(getIntent().getStringExtra(INTENT_DIALOGULENAME));
        }

    }

    /**
     * Asks the IM layer for the dialogue's member list; both callbacks are empty, so this screen
     * does not use the result directly.
     */
    private void getMemberListByOffset(String dialogueId) {
        ImSingleBean.getInstance().getMemberListByOffset(dialogueId, new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
            }

            @Override
            public void fail(String errmsg) {
            }
        });
    }

    /**
     * Appends stored messages newer than offset, then applies recall notices from that batch to
     * the bubbles already shown.
     */
    private void getnewChatData(String offset) {
        List<MessageListBean> list = ImSingleBean.getInstance().getNewMsg(dialoguleId, offset);
        chatAdapter.addData(presenter.filterPageList(list));
        recyclerScrollToBottom();
        for (int i = 0; i < list.size(); i++) {
            // Type 8 is a recall notice whose JSON content names the recalled message; that bubble
            // gets dStatus 1, the same flag set after a local recall from the long-press menu. If
            // the content isn't JSON, messageId stays empty.
            if (list.get(i).getType() == 8) {          // 撤回消息
                String getContent = list.get(i).getContent();
                String messageId = "";
                try {
                    JSONObject jsonObject = new JSONObject(getContent);
                    messageId = jsonObject.getString("messageId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scans the whole list once per recall notice, so r notices over n bubbles cost r
                // times n comparisons.
                for (int j = 0; j < chatAdapter.getData().size(); j++) {
                    if (chatAdapter.getData().get(j).getId().equals(messageId)) {
                        chatAdapter.getData().get(j).dStatus = 1;
                        chatAdapter.notifyItemChanged(j);
                    }
                }
            }
        }
    }

    /**
     * Prepends stored messages older than offset; when the store has none, the same offset goes to
     * the server, whose page is prepended later.
     */
    private void getoldChatData(String offset) {
        List<MessageListBean> list = ImSingleBean.getInstance().getOldMsg(dialoguleId, offset);
        if (list != null && list.size() > 0) {
            chatAdapter.addData(0,presenter.filterPageList(list));
        } else {
            getChatDataNet(offset, 1);
        }
    }

    private void getChatDataNet(String offset, int direction) {
        // Runs asynchronously; the success body is parsed with GsonUtils and the page is inserted
        // at index 0, above the bubbles already shown. Failures and parse errors leave the list
        // unchanged.
        ImSingleBean.getInstance().getMsgListByDialogueId(dialoguleId, offset, direction, 4, new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    GetMsgListByDialogueIdBean bean = GsonUtils.getGson().fromJson(data, GetMsgListByDialogueIdBean.class);
                    if (bean != null) {
                        if (bean.getList() != null) {
                            List<MessageListBean> beans = bean.getList();
                            // Sorts numerically by offset so the page reads oldest first: offsets
                            // "12", "3", "7" become 3, 7, 12, where a string sort would give "12",
                            // "3", "7". A non-numeric offset throws NumberFormatException, caught
                            // below, and the whole page is dropped.
                            Collections.sort(beans, new Comparator<MessageListBean>() {
                                @Override
                                public int compare(MessageListBean t1, MessageListBean t2) {
                                    if (Long.parseLong(t1.getOffset()) > Long.parseLong(t2.getOffset())) {
                                        return 1;
                                    } else if (Long.parseLong(t1.getOffset()) > Long.parseLong(t2.getOffset())) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                }
                            });
                            chatAdapter.addData(0,presenter.filterPageList(beans));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String errmsg) {
            }
        });
    }

    @Override
    protected void initListener() {
        // Listener held by the SlowSingleBean singleton until onDestroy replaces it; each call
        // marks the dialogue read again and pulls newer messages from the store.
        SlowSingleBean.getInstance().setChatListInterface(new SlowSingleBean.ChatListInterface() {
            @Override
            public void ChatListInterface(String data) {
                setMsgReadByUserId();
                if (chatAdapter != null && chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                    // getOneMsg returns null for a local bubble that was never synced, so the
                    // newest stored bubble gives the offset.
                    String lastmsg = "0";
                    for (int i = chatAdapter.getData().size() - 1; i >= 0; i--) {
                        MessageListBean messageListBean = ImSingleBean.getInstance().getOneMsg(chatAdapter.getData().get(i).getId());
                        if (messageListBean != null) {
                            lastmsg = messageListBean.getOffset();
                            break;
                        }
                    }
                    getnewChatData(lastmsg);
                } else {
                    // With no bubbles there is no offset to continue from, so the store is read
                    // from offset "0".
                    getnewChatData("0");
                }
                try {
                    DialogueListBean newdateil = ImSingleBean.getInstance().getOneDialogue(dialoguleId);
                    // The receiver's icon may have changed: it is compared as text, "" + turning a
                    // null current icon into "null", and the list is redrawn only on a difference.
                    // A missing dialogue makes getIcon throw, and the empty catch leaves the icon
                    // as it was.
                    if (!("" + chatAdapter.getReceiveHeadIcon()).equals(FileUrlUtil.getUrl(newdateil.getIcon()))) {

                        chatAdapter.setReceiveHeadIcon(FileUrlUtil.getUrl(newdateil.getIcon()));
                        chatAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        });

        // 默认关闭上拉刷新
        esRefreshLayout.setEnableLoadMore(false);
        // Pull-down loads history: walking from the top, the first bubble with a stored record
        // gives the oldest known offset, and messages older than it are fetched.
        esRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (chatAdapter != null && chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                    String lastmsg = "0";
                    for (int i = 0; i < chatAdapter.getData().size(); i++) {
                        MessageListBean messageListBean = ImSingleBean.getInstance().getOneMsg(chatAdapter.getData().get(i).getId());
                        if (messageListBean != null) {
                            lastmsg = messageListBean.getOffset();
                            break;
                        }
                    }
                    getoldChatData(lastmsg);
                } else {
                    getoldChatData("0");
                }
                // The refresh indicator stops at once; a network page requested by getoldChatData
                // is added later, after the indicator is gone.
                esRefreshLayout.finishRefresh();
            }
        });


        // Limits handed to RecordButton; doProcesOperationRecordOver also rejects recordings it
        // measures below 0.5.
        buVoice.setMaxIntervalTime(30000);
        buVoice.setMinIntervalTime(1000);
        buVoice.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath) {
                mAmrPathName = audioPath;
                try {
                    // The current size is the index the new voice bubble will take, because
                    // adapterAdd appends: with 5 bubbles shown the recording becomes index 5, and
                    // the send callbacks update that index.
                    doProcesOperationRecordOver(chatAdapter.getData().size());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void noCancel() {

            }

            @Override
            public void onActionDown() {

            }

            @Override
            public void onActionMove() {

            }

            @Override
            public void onActionUp() {

            }

            @Override
            public void readCancel() {
            }
        });

        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, MenuItemBean itemBean) {
                // Dispatches on the entry's type key; the menus built in this activity use
                // PHOTOGRAPH, PHOTO, KUAIJIE and GOUYAO, and the other keys open their screens,
                // passing dialoguleId as conversationid where given.
                String key = itemBean.getItemType();
                // RECORDINFO only closes the soft keyboard.
                if (RECORDINFO.equals(key)) {                             // 录音信息
                    InputMethodUtil.closeSoftKeyboard(ChatActivity.this);
                } else if (PHOTOGRAPH.equals(key)) {
                    //拍照上传
                    new RxPermissionsUtil().requestPermission(ChatActivity.this, Manifest.permission.CAMERA)
                            .subscribe(new CameraPickObserver(ChatActivity.this, ChatActivity.this));
                } else if (PHOTO.equals(key)) {                         // 相册
                    // Camera (CAMERA permission, above) and album (READ_EXTERNAL_STORAGE) each
                    // subscribe an observer to the permission request; its granted() opens the
                    // picker, whose result returns to onActivityResult as REQUEST_IMAGE.
                    new RxPermissionsUtil().requestPermission(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new AlbumPickObserver(ChatActivity.this, ChatActivity.this));
                } else if (KUAIJIE.equals(key)) {
                    UrlH5Config.toactivity(ChatActivity.this, KuaijiehuifuActivity.class);
                } else if ("DAIZHENQIANZHAN".equals(key)) {                                     // 待诊前战
                    Intent intent = new Intent(ChatActivity.this, ChatBeforeDiagnosisActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("needrefush", "0");
                    ChatActivity.this.startActivity(intent);
                } else if ("YIZHENQINZHAN".equals(key)) {                                     // 已诊前战
                    Intent intent = new Intent(ChatActivity.this, ChatBeforeDiagnosisActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("needrefush", "0");
                    ChatActivity.this.startActivity(intent);
                } else if ("HUANZHEXINXI".equals(key)) {                                     // 患者信息
                    Intent intent = new Intent(ChatActivity.this, ChatPateninfoActivity.class);
                    intent.putExtra("userId", "" + OtheruserId);
                    startActivity(intent);
                } else if ("DIANHUAXIEZHU".equals(key)) {                                     // 电话协助
                    Intent intent = new Intent(ChatActivity.this, ChatXieZhuNewActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("SlowService", "carePhone");
                    ChatActivity.this.startActivity(intent);
                } else if ("TONGZHIYIYUAN".equals(key)) {                                     // 通知医院
                    Intent intent = new Intent(ChatActivity.this, ChatXieZhuNewActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("SlowService", "carePHospital");
                    ChatActivity.this.startActivity(intent);
                } else if (SFPLAN.equals(key)) {                                     // 续方计划
                    Intent intent = new Intent(ChatActivity.this, ChatSfplanDialog.class);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("SlowService", "sfPlanDoctor");
                    ChatActivity.this.startActivity(intent);
                } else if ("sfPlanLook".equals(key)) {                                     // 查看续方计划
                    Intent intent = new Intent(ChatActivity.this, ChatSfPlanDetailsActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    ChatActivity.this.startActivity(intent);
                } else if ("followUpPlan".equals(key)) {                                     // 创建随访计划
                    Intent intent = new Intent(ChatActivity.this, ChatCreateFollowUpPlan.class);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("SlowService", "followUpPlan");
                    ChatActivity.this.startActivity(intent);
                } else if (LOOKSF.equals(key)) {                                     // 查看随访计划
                    Intent intent = new Intent(ChatActivity.this, ChatFollowupDetailsActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    ChatActivity.this.startActivity(intent);
                } else if (DIAGNOSIS.equals(key)) {                                     // 诊断结论
                    // This local patientId, taken from the login bean, shadows the field; ("" +
                    // x).replace("null", "") turns a null id into "" and would also strip "null"
                    // from inside an id. The screen answers with code 333, which onActivityResult
                    // sends as text.
                    String patientId = SlowSingleBean.getInstance().curLoginbean.patientId;
                    Intent intent = new Intent(ChatActivity.this, CaseHistoryActivity.class);
                    intent.putExtra("archiveId", ("" + patientId).replace("null", ""));
                    intent.putExtra("werenId", ("" + patientId).replace("null", ""));
                    intent.putExtra("patientName", patientName);
                    intent.putExtra("doctorwerenId", "0");
                    intent.putExtra("doctorwerenId", "0");
                    ChatActivity.this.startActivityForResult(intent, 333);
                } else if ("GOUYAO".equals(key)) {
                    Intent intent = new Intent(ChatActivity.this, ChatPrescriptionActivity.class);
                    intent.putExtra("HAS_PRIVILEGE", false);
                    intent.putExtra("conversationid", dialoguleId);
                    intent.putExtra("patientName", ReceiveUserName);
                    intent.putExtra("redirectTo", "recipe/offline/create");
                    intent.putExtra("Have_Edit", false);
                    startActivity(intent);

                } else if ("JIANKANGWENJUAN".equals(key)) {
                    // Result code 444 carries the questionnaire JSON that onActivityResult turns
                    // into a type 19 message.
                    Intent intent = new Intent(ChatActivity.this, ChatQuestionnaireActivity.class);
                    intent.putExtra("conversationid", dialoguleId);
                    startActivityForResult(intent, 444);
                }
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When the input gains focus with the keyboard up, the emoji panel is closed so
                // both are not shown at once.
                if (hasFocus && InputMethodUtil.isSoftInputShowing(ChatActivity.this)) {
                    if (llEmoji.getVisibility() != View.GONE) {
                        llEmoji.setVisibility(View.GONE);
                        ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.face));
                    }
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text shows the more icon and makes the function button toggle the menu;
                // any other text shows send. Clearing the input after a send also passes through
                // here.
                if (StringUtils.isBlank(etInput.getText().toString())) {
                    isIconSend = false;
                    ivFunction.setImageResource(R.drawable.online_more);
                } else {
                    isIconSend = true;
                    ivFunction.setImageResource(R.drawable.online_sendout);
                }
            }
        });

        // 消息重发
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child view that was clicked decides the action: content text or voice,
                // resend icons, image, and three card layouts.
                NewChatbean chatbean = (NewChatbean) chatAdapter.getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.tv_content) {
                    // Style 3 is voice: one MediaPlayer serves the screen, so a running one is
                    // released and every playing flag is cleared before this bubble is marked
                    // playing.
                    if ("3".equals(chatbean.styleJo.styleCode)) {
                        if (mPlayer != null) {
                            mPlayer.release();
                            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                                chatAdapter.getData().get(i).playing = false;
                            }
                        }
                        chatAdapter.getData().get(position).playing = true;
                        chatAdapter.notifyDataSetChanged();
                        mPlayer = new MediaPlayer();
                        try {
                            // A just-recorded local bubble plays its file path; a remote one
                            // carries JSON whose remotePath, or the raw content when parsing
                            // fails, is resolved by FileUrlUtil.
                            if (chatbean.isLocalImage()) {
                                mPlayer.setDataSource(chatbean.getContent());
                            } else {
                                String remotePath = chatbean.getContent();
                                try {
                                    JSONObject jsonObject = new JSONObject(chatbean.getContent());
                                    if (jsonObject.has("remotePath")) {
                                        remotePath = jsonObject.getString("remotePath");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mPlayer.setDataSource(FileUrlUtil.getUrl(remotePath));
                            }
                            // 链接到第一帧
                            new MyThread().start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // prepare runs on MyThread because it blocks; once prepared, playback
                        // starts and the bubble is redrawn.
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                chatAdapter.notifyItemChanged(position);
                            }
                        });
                        // On completion the playing flag is cleared on the bubble at the position
                        // captured when it was tapped.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                chatAdapter.getData().get(position).playing = false;
                                chatAdapter.notifyItemChanged(position);
                            }
                        });
                    }
                } else if (viewId == R.id.iv_send_fail || viewId == R.id.iv_loading) {
                    // A bubble already sending is skipped, so tapping the spinner or the failure
                    // icon twice does not send twice.
                    if (chatAdapter.getData().get(position).getSending())
                        return;

                    // Marks the bubble sending again and clears its failed state before the retry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.getData().get(position).setSending(true);
                            chatAdapter.getData().get(position).setSendSuccess(false);
                            chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
                        }
                    });

                    // Retry by style: 2 re-uploads the image file, 3 re-uploads the recorded file
                    // from Luyinchongfaurl, anything else resends the text.
                    if (TextUtils.equals(chatbean.styleJo.styleCode, "2")) {
                        sendImage(chatbean.getContent(), position);
                    } else if (TextUtils.equals(chatbean.styleJo.styleCode, "3")) {
                        File file = new File(chatbean.Luyinchongfaurl);
                        // Same upload as doProcesOperationRecordOver, with mVoiceRecodeTime as the
                        // duration; the callbacks move to the UI thread and update the bubble at
                        // position.
                        presenter.sendChatImg(file, userId, dialoguleId, mVoiceRecodeTime+"", "3", new SubscriberNetWork<String>(){
                            @Override
                            public void showErrorInfo(String msg) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            chatAdapter.getData().get(position).setSending(false);
                                            chatAdapter.getData().get(position).setSendSuccess(false);
                                            chatAdapter.notifyItemChanged(position);
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void showNetResult(String resultStr) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            chatAdapter.getData().get(position).userId = SlowSingleBean.getInstance().curLoginbean.getServiceId();
                                            chatAdapter.getData().get(position).id = resultStr;
                                            chatAdapter.getData().get(position).setSending(false);
                                            chatAdapter.getData().get(position).setSendSuccess(true);
                                            chatAdapter.notifyItemChanged(position );
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(final Throwable e) {
                                super.onError(e);
                                if (e instanceof SocketTimeoutException) {
                                } else if (e instanceof HttpException) {
                                } else if (e instanceof ApiException) {
                                } else {
                                }

                            }
                        });
                        // 发送语音文件
                    } else {
                        // Stored text may be JSON with a text field; content that isn't JSON is
                        // resent as it is.
                        String content = chatbean.getContent();
                        try {
                            JSONObject jsonObject = new JSONObject(chatbean.getContent());
                            if (jsonObject.has("text")) {
                                content = jsonObject.getString("text");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendText(content, position);
                    }
                } else if (viewId == R.id.iv_content) {
                    // Image taps open a preview of the first image getPreviewImg returns for this
                    // bubble.
                    if (TextUtils.equals(chatbean.styleJo.styleCode, "2")) {
                        PreviewImageActivity.toActivity(ChatActivity.this, chatAdapter.getPreviewImg(position).get(0));
                    }
                } else if (viewId == R.id.gouyaoshenqingly) {//处方
                    // Prescription card: recipeNo from the card JSON opens /recipe/recipe-detail
                    // with userType 2. A missing key or bad JSON throws, and the empty catch means
                    // nothing opens.
                    try {
                        JSONObject jsonObject2 = new JSONObject(chatbean.content);
                        String recipeNo = jsonObject2.getString("recipeNo");
                        Map<String, Object> params = new HashMap<>();
                        params.put("userType", "2");
                        params.put("recipeNo", recipeNo);
                        UrlH5Config.toBrowser(ChatActivity.this, "/recipe/recipe-detail", params);
                    } catch (Exception e) {
                    }
                } else if (viewId == R.id.xufangfasongly) {//随访计划
                    // Follow-up card: both archiveId and healthQuestionnaireId are needed; if
                    // either is missing the parse throws and nothing opens.
                    try {
                        JSONObject jsonObject = new JSONObject(chatbean.content);
                        String archiveId = jsonObject.getString("archiveId");
                        String healthQuestionnaireId = jsonObject.getString("healthQuestionnaireId");
                        Map<String, Object> params = new HashMap<>();
                        params.put("archiveId", archiveId);
                        params.put("healthQuestionnaireId", healthQuestionnaireId);
                        UrlH5Config.toBrowser(ChatActivity.this, "/patient/followup-plan-inquiry", params);
                    } catch (Exception e) {

                    }
                } else if (viewId == R.id.xinkaiyaopinly) {//新开药品
                    // New-drug card: opens the same detail page as the prescription card.
                    try {
                        String recipeNo = "";
                        JSONObject jsonObject2 = new JSONObject(chatbean.content);
                        recipeNo = jsonObject2.getString("recipeNo");
                        Map<String, Object> params = new HashMap<>();
                        params.put("userType", "2");
                        params.put("recipeNo", recipeNo);
                        UrlH5Config.toBrowser(ChatActivity.this, "/recipe/recipe-detail", params);

                    } catch (Exception e) {
                    }
                }
            }
        });
        // 消息按住后长按
        chatAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Long press shows a popup above the bubble with copy and recall; which of them
                // show depends on the view pressed and on who sent the message.
                final NewChatbean newlongChatbean = (NewChatbean) chatAdapter.getData().get(position);
                chatAdapter.getData().get(position).getSendSuccess();
                View contentView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.pop_chatlongclick, null);
                final TextView tv_copy = (TextView) contentView.findViewById(R.id.tv_fuzhi);
                final TextView tv_huichong = (TextView) contentView.findViewById(R.id.tv_chehui);
                final PopupWindow popWnd = new PopupWindow(ChatActivity.this);
                popWnd.setContentView(contentView);
                popWnd.setWidth(AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                popWnd.setHeight(AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                popWnd.setOutsideTouchable(true);
                popWnd.setBackgroundDrawable(new BitmapDrawable());
                // Copy starts hidden and is shown below only for text bubbles that aren't voice.
                tv_copy.setVisibility(View.GONE);
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        String content2 = "";
                        // Copies the JSON text field; JSON without that field copies an empty
                        // string, and content that isn't JSON is copied raw.
                        try {
                            JSONObject jsonObject = new JSONObject(newlongChatbean.getContent());
                            if (jsonObject.has("text")) {
                                content2 = jsonObject.getString("text");
                            }
                        } catch (Exception e) {
                            content2 = newlongChatbean.getContent();
                            e.printStackTrace();
                        }
                        ClipData mClipData = ClipData.newPlainText("Label", content2);
                        cm.setPrimaryClip(mClipData);
                        ToastCenterUtils.toastCentershow(ChatActivity.this, "复制成功");
                        popWnd.dismiss();
                    }
                });

                tv_huichong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWnd.dismiss();
                        // Recall runs asynchronously with the progress dialog up; success gives
                        // the bubble dStatus 1, the same state getnewChatData sets for recall
                        // notices, and failure shows the error in a toast.
                        ImSingleBean.getInstance().recallMsg(newlongChatbean.getId(), new ImSingleBean.ImDataCallbackInterface() {
                            @Override
                            public void success(String data) {
                                chatAdapter.getData().get(position).dStatus = 1;
                                chatAdapter.notifyItemChanged(position);
                                dismissProgressDialog();
                            }

                            @Override
                            public void fail(String errmsg) {
                                dismissProgressDialog();
                                ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);
                            }
                        });
                        showProgressDialog();
                    }
                });
                // curh is the gap that lifts the popup above the bubble: 40 dp in pixels.
                try {
                    ChatActivity.this.curh = ScreenUtils.dip2px(40);
                } catch (Exception e) {
                    e.printStackTrace();
                    ChatActivity.this.curh = ScreenUtils.dip2px(40);
                }
                int viewId = view.getId();
                if (viewId == R.id.iv_content) {
                    // showAsDropDown places the popup below the view, and the y offset -(height +
                    // curh) lifts its top to curh above the view's top: a 120 px bubble with curh
                    // 80 px gives -200.
                    popWnd.showAsDropDown(view, 0, -(view.getHeight() + curh));
                    // Recall is offered only when the message's userId is empty or equals
                    // SlowSingleBean's third id; on someone else's image both actions are hidden,
                    // so the popup is closed again.
                    if (!TextUtils.isEmpty(newlongChatbean.getUserId()) && !newlongChatbean.getUserId().equals(SlowSingleBean.getInstance().getThirdId())) {
                        tv_huichong.setVisibility(View.GONE);
                        popWnd.dismiss();
                    } else {
                        tv_huichong.setVisibility(View.VISIBLE);
                    }
                } else if (viewId == R.id.tv_content) {
                    tv_copy.setVisibility(View.VISIBLE);
                    popWnd.showAsDropDown(view, 0, -(view.getHeight() + curh));
                    if (!TextUtils.isEmpty(newlongChatbean.getUserId()) && !newlongChatbean.getUserId().equals(SlowSingleBean.getInstance().getThirdId())) {
                        tv_huichong.setVisibility(View.GONE);
                    } else {
                        tv_huichong.setVisibility(View.VISIBLE);
                    }
                    // Voice can't be copied, so on someone else's voice message nothing is left
                    // and the popup is closed.
                    if (TextUtils.equals(newlongChatbean.styleJo.styleCode, "3")) {
                        tv_copy.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(newlongChatbean.getUserId()) && !newlongChatbean.getUserId().equals(SlowSingleBean.getInstance().getThirdId())) {
                            tv_huichong.setVisibility(View.GONE);
                            popWnd.dismiss();
                        } else {
                            tv_huichong.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Jumps without animation to the newest bubble; does nothing on an empty list.
     */
    protected void recyclerScrollToBottom() {
        if (chatAdapter.getData().size() > 0) {
            recyclerView.scrollToPosition(chatAdapter.getData().size() - 1);
        }
    }

    @OnClick({R2.id.iv_voice, R2.id.iv_function, R2.id.iv_emoji, R2.id.et_input})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_voice) {
            // Switches between typing and hold-to-record: true shows the input and its divider,
            // false shows the record button.
            voiceType = !voiceType;
            if (voiceType) {
                ivVoice.setImageResource(R.drawable.z_voice_normal_slow);
                buVoice.setVisibility(View.GONE);
                etInput.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            } else {
                ivVoice.setImageResource(R.drawable.z_keyboard_normal_slow);
                buVoice.setVisibility(View.VISIBLE);
                etInput.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.iv_function) {
            // Scrolls to the newest bubble first, both before sending and before opening the menu.
            recyclerScrollToBottom();
            if (isIconSend) {
                if (StringUtils.isBlank(etInput.getText().toString())) {
                } else {
                    // New outgoing text: NewChatbean type 2 with the current chat time and style
                    // 1. It is appended and sent by its new last index, and clearing the input
                    // resets the button through the text watcher.
                    NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), etInput.getText().toString());
                    newChatbean.styleJo = new NewChatbean.StyleJoBean();
                    newChatbean.styleJo.styleCode = "1";
                    adapterAdd(newChatbean);
                    sendText(newChatbean.getContent(), chatAdapter.getData().size() - 1);
                    etInput.setText("");
                }
            } else {
                // With no text the button toggles the menu grid: the keyboard closes, input focus
                // is cleared when the grid opens, and an open emoji panel is closed.
                InputMethodUtil.closeSoftKeyboard(ChatActivity.this);

                if (rvItemMenu.getVisibility() == View.GONE) {
                    rvItemMenu.setVisibility(View.VISIBLE);

                    etInput.clearFocus();
                } else {
                    rvItemMenu.setVisibility(View.GONE);
                }
                if (llEmoji.getVisibility() != View.GONE) {
                    llEmoji.setVisibility(View.GONE);
                    ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.face));
                }
            }
        } else if (viewId == R.id.iv_emoji) {
            hideKeyboardAndEmoji();
            if (llEmoji.getVisibility() == View.GONE) {
                llEmoji.setVisibility(View.VISIBLE);
                ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.facetwo));
            } else {
                llEmoji.setVisibility(View.GONE);
                ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.face));
            }
            if (rvItemMenu.getVisibility() != View.GONE) {
                rvItemMenu.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.et_input) {
            rvItemMenu.setVisibility(View.GONE);
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.face));
        }
    }

    /**
     * Appends to the adapter's own list, then notifies that index as changed rather than inserted;
     * if that throws, the whole list is redrawn instead. Scrolls to the new bubble either way.
     */
    protected void adapterAdd(NewChatbean newChatbean) {
        try {
            chatAdapter.getData().add(newChatbean);
            chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
            recyclerScrollToBottom();
        } catch (Exception e) {
            chatAdapter.notifyDataSetChanged();
            recyclerScrollToBottom();
        }
    }

    /**
     * Like adapterAdd, except that a bubble whose idNum is already in the list is dropped, so the
     * same received message is not shown twice.
     */
    protected void adapterAddshoudaoxiaoxi(NewChatbean newChatbean) {
        try {
            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                if (newChatbean.idNum.equals(chatAdapter.getData().get(i).idNum)) {
                    return;
                }
            }
            chatAdapter.getData().add(newChatbean);
            chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
            recyclerScrollToBottom();
        } catch (Exception e) {
            chatAdapter.notifyDataSetChanged();
            recyclerScrollToBottom();
        }
    }

    /**
     * True for UTF-16 units outside the accepted ranges: 0x1 to 0x8, 0xB, 0xC, 0xE to 0x1F, the
     * surrogates 0xD800 to 0xDFFF, and 0xFFFE and 0xFFFF. A 16-bit char can't reach 0x10000, so an
     * emoji is flagged through its two surrogate halves.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * Rewrites each flagged unit as its lowercase hex in braces and copies the rest: the emoji
     * U+1F600, held as d83d and de00, becomes "{d83d}{de00}".
     */
    public static String getString(String noEmojiStr) {
        int len = noEmojiStr.length();
        String str = "";
        for (int i = 0; i < len; i++) {
            char codePoint = noEmojiStr.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                String str2 = "{" + Integer.toHexString((int) codePoint) + "}";
                str += str2;
            } else str += codePoint;
        }
        return str;
    }

    /**
     * Encodes with the platform default charset and decodes the bytes as UTF-8; the result is null
     * only if UTF-8 is unsupported, which Java's standard charsets rule out.
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes each UTF-16 unit as a backslash, the letter u and its hex digits, putting "00" before
     * hex of one or two digits: 'A' (0x41) gives 0041, and 0x4e2d gives 4e2d.
     */
    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]);
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }

    /**
     * Marks the bubble at position as sending and posts the text as message type "1"; success
     * stores the server id on the bubble, failure clears both flags and shows the error. The empty
     * catches swallow errors such as the index no longer being in the list.
     */
    protected void sendText(String content, final int position) {                         // 发送文本信息
        chatAdapter.getData().get(position).setSending(true);
        chatAdapter.notifyItemChanged(position);
        ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, "1", content, "", "", "", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    chatAdapter.getData().get(position).id = data;
                    chatAdapter.getData().get(position).setSending(false);
                    chatAdapter.getData().get(position).setSendSuccess(true);
                    chatAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String errmsg) {
                try {
                    chatAdapter.getData().get(position).setSending(false);
                    chatAdapter.getData().get(position).setSendSuccess(false);
                    chatAdapter.notifyItemChanged(position);
                    ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Uploads the image file through the presenter with type "2" and no duration; the callbacks
     * run on the UI thread and give the bubble at position either the server id or the failed
     * state.
     */
    protected void sendImage(String content, final int position) {                         // 发送图片信息
        chatAdapter.getData().get(position).setSending(true);
        chatAdapter.notifyItemChanged(position);

        File file = new File(content);
        presenter.sendChatImg(file, userId, dialoguleId, null, "2", new SubscriberNetWork<String>() {
            @Override
            public void showErrorInfo(String msg) {
                dismissProgressDialog();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.getData().get(position).setSending(false);
                            chatAdapter.getData().get(position).setSendSuccess(false);
                            chatAdapter.notifyItemChanged(position);
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void showNetResult(String resultStr) throws JSONException {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatAdapter.getData().get(position).id = resultStr;
                            chatAdapter.getData().get(position).setSending(false);
                            chatAdapter.getData().get(position).setSendSuccess(true);
                            chatAdapter.notifyItemChanged(position);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Gap in pixels between a long-pressed bubble and its popup, set on each long press.
     */
    int curh = 0;

    /**
     * Unlike sendText, nothing is shown while sending: a type 19 bubble is appended only after the
     * server accepts the message, then stamped sent with the returned id; a failure only shows a
     * toast.
     */
    protected void sendTextJKWJ(String content) {                         // 发送文本信息健康问卷
        ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, "19", content, "", "", "", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), content);
                    newChatbean.styleJo = new NewChatbean.StyleJoBean();
                    newChatbean.styleJo.styleCode = "19";
                    adapterAdd(newChatbean);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).id = data;
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSending(false);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSendSuccess(true);
                    chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String errmsg) {
                ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);
            }
        });

    }

    /**
     * Same add-after-success flow as sendTextJKWJ, with type 22 (TYPE_Gouyao) as both message type
     * and style.
     */
    protected void sendTextXFXX(String content) {                         // 发送文本信息续方信息
        ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, "22", content, "", "", "", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), content);
                    newChatbean.styleJo = new NewChatbean.StyleJoBean();
                    newChatbean.styleJo.styleCode = TYPE_Gouyao;
                    adapterAdd(newChatbean);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).id = data;
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSending(false);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSendSuccess(true);
                    chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String errmsg) {
                ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);
            }
        });

    }

    /**
     * Same add-after-success flow for type 23; agreeXuFang sends the new-drug card through it.
     */
    protected void sendTextXKYP(String content) {                         // 发送文本信息新开药品
        ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, "23", content, "", "", "", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), content);
                    newChatbean.styleJo = new NewChatbean.StyleJoBean();
                    newChatbean.styleJo.styleCode = "23";
                    adapterAdd(newChatbean);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).id = data;
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSending(false);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSendSuccess(true);
                    chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String errmsg) {
                ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);
            }
        });

    }


    /**
     * Copies the patient card fields into a fresh paramJo on the bubble at position, labels it
     * with fixed text and marks it sending.
     */
    protected void sendJiuzhenCard(ChatParamjoBean chatParamjoBean, final int position) {                         // 发送就诊卡信息
        chatAdapter.getData().get(position).setSending(true);
        chatAdapter.notifyItemChanged(position);
        chatAdapter.getData().get(position).paramJo = new ChatParamjoBean();
        chatAdapter.getData().get(position).paramJo.PatientHeadIcon = chatParamjoBean.PatientHeadIcon;
        chatAdapter.getData().get(position).paramJo.PatientAge = chatParamjoBean.PatientAge;
        chatAdapter.getData().get(position).paramJo.PatientName = chatParamjoBean.PatientName;
        chatAdapter.getData().get(position).paramJo.PatientSex = chatParamjoBean.PatientSex;
        chatAdapter.getData().get(position).paramJo.PatientId = chatParamjoBean.PatientId;
        chatAdapter.getData().get(position).paramJo.content = "就诊人信息";
    }

    /**
     * Same add-after-success flow for type 24.
     */
    protected void sendXCX(String content) {                         // 发送文本信息小程序信息
        ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, "24", content, "", "", "", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), content);
                    newChatbean.styleJo = new NewChatbean.StyleJoBean();
                    newChatbean.styleJo.styleCode = "24";
                    adapterAdd(newChatbean);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).id = data;
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSending(false);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSendSuccess(true);
                    chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String errmsg) {
                ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);
            }
        });

    }

    /**
     * Posts message type 7; after success the bubble is built with type 7 and style 24.
     */
    protected void sendWBXX(String content) {                         // 发送类型为7的信息
        ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, "7", content, "", "", "", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                try {
                    NewChatbean newChatbean = new NewChatbean(Integer.parseInt("7"), DateUtils.ChatformatMsgTime(new Date()), content);
                    newChatbean.styleJo = new NewChatbean.StyleJoBean();
                    newChatbean.styleJo.styleCode = "24";
                    adapterAdd(newChatbean);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).id = data;
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSending(false);
                    chatAdapter.getData().get(chatAdapter.getData().size() - 1).setSendSuccess(true);
                    chatAdapter.notifyItemChanged(chatAdapter.getData().size() - 1);
                } catch (Exception e) {
                }

            }

            @Override
            public void fail(String errmsg) {
                ToastCenterUtils.toastCentershow(ChatActivity.this, errmsg);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 333 and 444 need requestCode and resultCode to match and data to be present;
        // REQUEST_IMAGE needs RESULT_OK.
        if (requestCode == 333 && resultCode == 333 && null != data) {//发送文本信息
            // Blank data is ignored; otherwise the text is appended and sent as if typed.
            if (StringUtils.isBlank(data.getStringExtra("data"))) {
                return;
            } else {
                NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), data.getStringExtra("data"));
                newChatbean.styleJo = new NewChatbean.StyleJoBean();
                newChatbean.styleJo.styleCode = "1";
                adapterAdd(newChatbean);
                sendText(newChatbean.getContent(), chatAdapter.getData().size() - 1);
                etInput.setText("");
            }

        }
        if (requestCode == 444 && resultCode == 444 && null != data) {//发送文本信息 健康问卷
            if (StringUtils.isBlank(data.getStringExtra("data"))) {
                return;
            } else {
                String healthQuestion = data.getStringExtra("data");
                try {
                    // A missing archiveId or healthQuestionnaireId is sent as an empty string, and
                    // the doctor's name and department come from the login bean when there is one.
                    // Bad JSON is logged and nothing is sent.
                    JSONObject jsonObject2 = new JSONObject(healthQuestion);
                    String archiveId = "";
                    String healthQuestionnaireId = "";
                    String docname = "";
                    String identittype = "";
                    if (jsonObject2.has("archiveId")) {
                        archiveId = jsonObject2.getString("archiveId");
                    }
                    if (jsonObject2.has("healthQuestionnaireId")) {
                        healthQuestionnaireId = jsonObject2.getString("healthQuestionnaireId");
                    }

                    if (SlowSingleBean.getInstance().curLoginbean != null) {
                        docname = SlowSingleBean.getInstance().curLoginbean.userName;
                        identittype = SlowSingleBean.getInstance().curLoginbean.deptName;
                    }
                    SendContentBody sendContentBody = new SendContentBody();

                    sendContentBody.text = "[健康问卷]";
                    sendContentBody.doctorName = docname;
                    sendContentBody.doctorIdentity = identittype;
                    sendContentBody.archiveId = archiveId;
                    sendContentBody.healthQuestionnaireId = healthQuestionnaireId;
                    String sendstr = new Gson().toJson(sendContentBody);
                    sendTextJKWJ(sendstr);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Only the first picked image is used: its path becomes a local style 2 bubble that is
        // appended and uploaded from its new last index.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                List<ImageBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
                File file = new File(imageBeans.get(0).getImagePath());
                final NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), file.getAbsolutePath());
                newChatbean.setContent(file.getAbsolutePath());
                newChatbean.styleJo = new NewChatbean.StyleJoBean();
                newChatbean.styleJo.styleCode = "2";
                newChatbean.setLocalImage(true);
                adapterAdd(newChatbean);
                sendImage(file.getAbsolutePath(), chatAdapter.getData().size() - 1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the trimmed input as this dialogue's unsent text, unless the dialogue id is empty.
        if (!StringUtils.isEmpty(dialoguleId)) {
            ImSingleBean.getInstance().saveNeedSendMsgDialogue(dialoguleId, etInput.getText().toString().trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Null when external storage isn't mounted; otherwise a voice folder path under the storage
     * root.
     */
    public static String getExternalStorePath() {
        if (isExistExternalStore()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ECSDK_Demo/voice";
        }
        return null;
    }

    public static boolean isExistExternalStore() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the voice folder, creating it if needed, or null if storage isn't mounted or the
     * folder can't be made.
     */
    public static File getVoicePathName() {
        if (!isExistExternalStore()) {
            return null;
        }
        File homePath = new File(getExternalStorePath());
        if (!homePath.exists()) {
            if (!homePath.mkdirs()) {
                return null;
            }
        }
        return homePath;
    }

    /**
     * postion must be the list size before adapterAdd, as onFinishedRecord passes it, so the
     * callbacks update the new bubble. A recording measured below 0.5 only shows a toast;
     * otherwise it is uploaded with its duration as text, 2.3 becoming "2.3".
     */
    protected void doProcesOperationRecordOver(final int postion) throws IOException {
        File mRecordFile = new File(mAmrPathName);
        mVoiceRecodeTime = StrUtil.getAmrDuration(mRecordFile);
        if (mVoiceRecodeTime >= 0.5) {
            final NewChatbean newChatbean = new NewChatbean(2, DateUtils.ChatformatMsgTime(new Date()), mRecordFile.getAbsolutePath());
            newChatbean.setContent(mRecordFile.getAbsolutePath());
            // The path is also kept in Luyinchongfaurl because resending a voice bubble uploads
            // from there.
            newChatbean.Luyinchongfaurl = mAmrPathName;
            newChatbean.styleJo = new NewChatbean.StyleJoBean();
            newChatbean.styleJo.styleCode = "3";
            newChatbean.setLocalImage(true);
            newChatbean.setSending(true);
            newChatbean.setExtendData("" + mVoiceRecodeTime);
            adapterAdd(newChatbean);
            // Stamps the new bubble with the current service id at once; showNetResult sets it
            // again together with the server id.
            chatAdapter.getData().get(postion).userId = SlowSingleBean.getInstance().curLoginbean.getServiceId();
            // Upload errors reach showErrorInfo, which marks the bubble failed so it can be
            // retried from the resend icon; onError only passes the error to the base class.
            presenter.sendChatImg(mRecordFile, userId, dialoguleId, mVoiceRecodeTime + "", "3", new SubscriberNetWork<String>() {
                @Override
                public void showErrorInfo(String msg) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatAdapter.getData().get(postion).setSending(false);
                                chatAdapter.getData().get(postion).setSendSuccess(false);
                                chatAdapter.notifyItemChanged(postion);
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void showNetResult(String resultStr) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatAdapter.getData().get(postion).userId = SlowSingleBean.getInstance().curLoginbean.getServiceId();
                                chatAdapter.getData().get(postion).id = resultStr;
                                chatAdapter.getData().get(postion).setSending(false);
                                chatAdapter.getData().get(postion).setSendSuccess(true);
                                chatAdapter.notifyItemChanged(postion);
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    super.onError(e);
                    if (e instanceof SocketTimeoutException) {
                    } else if (e instanceof HttpException) {
                    } else if (e instanceof ApiException) {
                    } else {
                    }

                }
            });
        } else {
            ToastCenterUtils.toastCentershow(this, "录制时间太短，请重新录制！");
        }
    }

    /**
     * Starts cls with the three extras that init and setDialogueChatData read.
     */
    public static void toChatActivityWithDialoguleId(String Id, String title, String scene, Activity context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(INTENT_DIALOGULEID, Id);
        intent.putExtra(INTENT_DIALOGULENAME, title);
        intent.putExtra(INTENT_DIALOGULESENCE, scene);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: goBackBiz2 saves the input and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goBackBiz2();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean goBackBiz2() {
        // Stores the input under this dialogue's id in the "dialog" preferences, or an empty
        // string when nothing is typed, then closes the screen.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            SPUtils.put(ChatActivity.this, "dialog", dialoguleId + "", "");
            finish();
        } else {
            SPUtils.put(ChatActivity.this, "dialog", dialoguleId + "", etInput.getText().toString());
            finish();
        }
        return true;
    }

    private boolean touched = false;// if is touching the screen
    private boolean started = false;// if the recorder is started
    private boolean cancelled = false;//if recording should be cancelled

    public int audioRecordMaxTime = 60;

    /**
     * True when the touch leaves the view sideways or goes more than 40 px above its top: a view
     * at x 100 with width 200 cancels at rawX 350, and one with its top at y 900 cancels at rawY
     * 850.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * One player shared by every voice bubble; replaced for each playback and released in
     * onDestroy.
     */
    private MediaPlayer mPlayer;


    /**
     * Created on the main thread, so failures posted from MyThread show the invalid voice file
     * toast on the UI thread.
     */
    Handler toshander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ToastCenterUtils.toastCentershow(ChatActivity.this, "语音文件失效");
            return false;
        }
    });


    /**
     * Prepares the shared player off the main thread; on failure it posts message 0 to toshander.
     */
    public class MyThread extends Thread {
        // 重写run（）方法，编写逻辑。这里完成的是缓存到第一帧
        @Override
        public void run() {
            try {
                mPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                toshander.sendEmptyMessage(0);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; the recipe number from the event becomes a [新开药品]
     * card sent as type 23.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreeXuFang(Event.agreeXuFang agreeXuFang) {
        String recipeNo = agreeXuFang.getMsg();
        SendContentBody sendContentBody = new SendContentBody();
        sendContentBody.text = "[新开药品]";
        sendContentBody.title = "新开药品";
        sendContentBody.recipeNo = recipeNo;
        String sendstr = new Gson().toJson(sendContentBody);
        sendTextXKYP(sendstr);
    }
}
