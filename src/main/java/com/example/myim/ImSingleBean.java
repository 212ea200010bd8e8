/*
 * Holds one user's chat session: identity fields, a Retrofit client for the gateway and a greenDAO
 * session over myim.db. init must run first; it sets the identity, reopens the database, builds
 * the client and asks for the client token that headers() attaches to every later call.
 * clientToken stays empty until that answer arrives, so calls made sooner go out with an empty
 * token. Each remote method fills a body and passes it to request(), whose DataHandler writes the
 * returned data to the store before the callback hears of it. The local read methods then query
 * that store, scoped by loginId.
 */
package com.example.myim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.DialogueUserBean;
import com.example.myim.bean.MSGgetBoxListBean;
import com.example.myim.bean.MSGoffsetBean;
import com.example.myim.bean.MSGpullPushListBean;
import com.example.myim.bean.MessageListBean;
import com.example.myim.http.ApiServer;
import com.example.myim.http.AuthorizeBean;
import com.example.myim.http.HttpResult;
import com.example.myim.http.InterceptorUtil;
import com.example.myim.http.MyGsonConverterFactory;
import com.example.myim.http.mBeanDeserializer;
import com.example.myim.http.httpBean.CreateDialogueBody;
import com.example.myim.http.httpBean.GetDeviceIdBody;
import com.example.myim.http.httpBean.GetMsgListByDialogueIdBody;
import com.example.myim.http.httpBean.GetUnReadMsgByUserIdBody;
import com.example.myim.http.httpBean.ImsendBody;
import com.example.myim.http.httpBean.MSGgetBoxListBody;
import com.example.myim.http.httpBean.MSGpullPushListBody;
import com.example.myim.http.httpBean.MSGsetReadBody;
import com.example.myim.http.httpBean.RecallMsgBody;
import com.example.myim.http.httpBean.SendContentBody;
import com.example.myim.http.httpBean.SetMsgReadByUserIdBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.im.greedaoim.dao.DaoMaster;
import com.im.greedaoim.dao.DaoSession;
import com.im.greedaoim.dao.DialogueListBeanDao;
import com.im.greedaoim.dao.MSGgetBoxListBeanDao;
import com.im.greedaoim.dao.MSGpullPushListBeanDao;
import com.im.greedaoim.dao.MessageListBeanDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 聊天模块入口: init logs the user in to the chat API (client token), then every call goes to the
 * gateway's /ums-ms endpoints and keeps what it gets in the local greenDAO store, which the
 * get.../getdb... methods read. Callbacks run on the main thread.
 */
public class ImSingleBean {

    /**
     * Created lazily under the class lock; until init runs, daoSession and apiServer are null, so
     * other calls throw NullPointerException.
     */
    private static ImSingleBean instance;

    public static synchronized ImSingleBean getInstance() {
        if (instance == null) {
            instance = new ImSingleBean();
        }
        return instance;
    }

    /**
     * success gets the answer's data as JSON (or the id the method names); fail the error message.
     */
    public interface ImDataCallbackInterface {
        void success(String data);

        void fail(String errorcode);
    }

    /** Turns an answer's data into what success gets, storing it on the way. */
    private interface DataHandler {
        String handle(JsonElement data);
    }

    /**
     * Page size for getNewMsg(dialogueId) and getOldMsg.
     */
    private static final int PAGE = 20;

    //取token的路径
    public String curtokenurl = "";
    /**
     * Sent as the "token" header; set by clienttoken's handler and emptied on each init.
     */
    public String clientToken = "";
    private String userIndexId = "";
    private String commonSession = "";
    private String appKey = "";
    private String prodCode = "";
    private int deviceType;
    private String loginId = "";

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AuthorizeBean.class, new mBeanDeserializer())
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();
    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;
    private ApiServer apiServer;

    public void init(Context context, String userIndexId, String commonSession, String appKey, String prodCode,
                     int deviceType, String gatewayUrl, String tokenUrl, ImDataCallbackInterface callback) {
        this.userIndexId = userIndexId;
        this.commonSession = commonSession;
        this.appKey = appKey;
        this.prodCode = prodCode;
        this.deviceType = deviceType;
        // Tags every stored row with this user and product; e.g. userIndexId "u1" with prodCode
        // "p" gives "u1p". It is also the key of the push-offset row.
        this.loginId = userIndexId + prodCode;
        this.curtokenurl = tokenUrl;
        this.clientToken = "";
        // Closing the old helper lets init run again for another login without keeping a second
        // connection open; all logins share myim.db, kept apart only by loginId.
        if (helper != null) {
            helper.close();
        }
        helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "myim.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        final Handler main = new Handler(Looper.getMainLooper());
        // Retrofit needs a base URL ending in '/', so a gateway ending in ".../api" gets one
        // added.
        apiServer = new Retrofit.Builder()
                .baseUrl(gatewayUrl.endsWith("/") ? gatewayUrl : gatewayUrl + "/")
                .addConverterFactory(MyGsonConverterFactory.create(gson))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .client(client)
                .build().create(ApiServer.class);
        // The token request goes through request() like any other call, with headers that still
        // carry the empty token.
        clienttoken(tokenUrl, callback);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Built for each call, so each request picks up the current clientToken.
     */
    private Map<String, Object> headers() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", clientToken);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Sends the request; on code "0" the handler stores the data and its result goes to success,
     * otherwise fail gets the server's message. callback may be null.
     */
    private void request(Call<HttpResult<Object>> call, final DataHandler handler, final ImDataCallbackInterface callback) {
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                // Retrofit gives a null body for non-2xx answers or an empty body; the HTTP code
                // is then shown in the message.
                HttpResult<Object> result = response.body();
                if (result == null) {
                    fail(callback, "网络异常(" + response.code() + ")");
                    return;
                }
                // Success is the string code "0"; any other code, null included, sends the
                // server's message to fail.
                if (!"0".equals(result.getCode())) {
                    fail(callback, result.getMessage());
                    return;
                }
                // data is turned back into a JSON tree, whatever type Gson gave it, so each
                // handler can read it; the handler runs before success, so the store is already
                // updated when the caller hears back.
                String out = handler.handle(gson.toJsonTree(result.getData()));
                if (callback != null) {
                    callback.success(out);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                // Any transport failure, such as the 15 s timeouts or a conversion error, reaches
                // fail with this one fixed message.
                fail(callback, "网络异常,请检查网络环境");
            }
        });
    }

    private static void fail(ImDataCallbackInterface callback, String msg) {
        if (callback != null) {
            callback.fail(msg);
        }
    }

    /**
     * 获取 client token: posts to url (a path on the gateway); success gets the token.
     */
    public void clienttoken(String url, ImDataCallbackInterface callback) {
        GetDeviceIdBody body = new GetDeviceIdBody();
        body.appKey = appKey;
        body.userIndexId = userIndexId;
        body.prodCode = prodCode;
        body.commonSession = commonSession;
        body.deviceType = deviceType;
        request(apiServer.clienttoken(url, headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // Expects data to be an object with a string "token"; later calls pick it up
                // through headers().
                clientToken = data.getAsJsonObject().get("token").getAsString();
                return clientToken;
            }
        }, callback);
    }

    /**
     * 拉取未读消息: every message of the user's dialogues past the highest offset stored here, with
     * the dialogues and the unread count; both are stored.
     */
    public void getUnReadMsgByUserIndexId(String appKey, String prodCode, String userIndexId, ImDataCallbackInterface callback) {
        GetUnReadMsgByUserIdBody body = new GetUnReadMsgByUserIdBody();
        // The body takes these arguments rather than the fields set by init; stored rows still get
        // this instance's loginId.
        body.appKey = appKey;
        body.prodCode = prodCode;
        body.userIndexId = userIndexId;
        // Resumes from the highest offset stored for this login ("0" on a fresh store), so
        // messages already kept are not pulled again; at most 200 come per call.
        body.offset = maxMsgOffset();
        body.limit = 200;
        request(apiServer.pullMsgListByOffset(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                JsonObject jo = data.getAsJsonObject();
                saveMessages(jo.get("list"));
                saveDialogues(jo.get("dialogueList"));
                return jo.toString();
            }
        }, callback);
    }

    /**
     * 打开(没有则创建)与对方的单聊会话; success gets the dialogue as JSON (its id in "id").
     */
    public void createDialogue(String identityType, String toUserIndexId, String toProdCode, String name, String friendName,
                               String scene, String userId, String userName, String userIcon, String dialogueDesc,
                               String otheruserId, ImDataCallbackInterface callback) {
        CreateDialogueBody body = new CreateDialogueBody();
        body.identityType = identityType;
        body.userIndexId = userIndexId;
        body.prodCode = prodCode;
        body.userName = userName;
        body.userIcon = userIcon;
        body.toUserIndexId = toUserIndexId;
        body.toProdCode = toProdCode;
        body.friendName = friendName;
        body.name = name;
        body.scene = scene;
        body.userId = userId;
        body.dialogueDesc = dialogueDesc;
        body.otheruserId = otheruserId;
        request(apiServer.createDialogue(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                saveDialogue(data);
                return data.toString();
            }
        }, callback);
    }

    /**
     * 会话成员: stores the dialogue's members and takes the other side's current portrait into the
     * stored dialogue.
     */
    public void getMemberListByOffset(final String dialogueId, ImDataCallbackInterface callback) {
        GetMsgListByDialogueIdBody body = new GetMsgListByDialogueIdBody();
        body.dialogueId = dialogueId;
        // Always the first page of at most 100 members.
        body.offset = "0";
        body.limit = 100;
        request(apiServer.getMemberListByOffset(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // Loaded once before the loop; each member who is not the logged-in user (compared
                // as userIndexId + prodCode) overwrites the icon, so with several others the last
                // one listed wins.
                DialogueListBean dialogue = getOneDialogue(dialogueId);
                for (JsonElement e : data.getAsJsonObject().getAsJsonArray("list")) {
                    DialogueUserBean user = gson.fromJson(e, DialogueUserBean.class);
                    user.setDialogueId(dialogueId);
                    // The row id joins dialogue and member, so the same user in two dialogues
                    // makes two rows and a repeated member replaces its own row.
                    user.setId(dialogueId + user.getUserIndexId() + user.getProdCode());
                    daoSession.getDialogueUserBeanDao().insertOrReplace(user);
                    if (dialogue != null && !loginId.equals(user.getUserIndexId() + user.getProdCode())) {
                        dialogue.setIcon(user.getIcon());
                        dialogue.setFriendPortrait(user.getIcon());
                        daoSession.getDialogueListBeanDao().insertOrReplace(dialogue);
                    }
                }
                return data.toString();
            }
        }, callback);
    }

    /**
     * 分页取会话消息: offset "0" = from the newest, direction 1 = older than offset; the page is
     * stored and goes to success as {list, count}.
     */
    public void getMsgListByDialogueId(String dialogueId, String offset, int direction, int limit, ImDataCallbackInterface callback) {
        GetMsgListByDialogueIdBody body = new GetMsgListByDialogueIdBody();
        body.dialogueId = dialogueId;
        body.offset = offset;
        body.direction = direction;
        body.limit = limit;
        request(apiServer.getMsgListByDialogueId(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // Rows replace stored ones with the same key, so fetching a page again only
                // refreshes it.
                saveMessages(data.getAsJsonObject().get("list"));
                return data.toString();
            }
        }, callback);
    }

    /**
     * 发送消息: text goes as {"text"}, a file as {remotePath, localPath, fileName}, a card as the
     * JSON it is. The sent message is stored; success gets its messageId.
     */
    public void imsend(String identityType, final String dialogueId, String type, String content, String remotePath,
                       String localPath, String fileName, ImDataCallbackInterface callback) {
        SendContentBody sendContent = new SendContentBody();
        String body;
        // The order decides the content: any remotePath makes a file message whatever the type;
        // otherwise type "1" wraps content as text; any other type sends content unchanged, so it
        // must already be the JSON wanted.
        if (!TextUtils.isEmpty(remotePath)) {
            sendContent.remotePath = remotePath;
            sendContent.localPath = localPath;
            sendContent.fileName = fileName;
            body = gson.toJson(sendContent);
        } else if ("1".equals(type)) {
            sendContent.text = content;
            body = gson.toJson(sendContent);
        } else {
            body = content;
        }
        ImsendBody imsendBody = new ImsendBody();
        imsendBody.identityType = identityType;
        imsendBody.dialogueId = dialogueId;
        imsendBody.userIndexId = userIndexId;
        imsendBody.prodCode = prodCode;
        imsendBody.type = type;
        imsendBody.content = body;
        request(apiServer.imsend(headers(), imsendBody), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // The server's answer is the message as stored, tagged with loginId so the local
                // queries find it.
                MessageListBean msg = gson.fromJson(data, MessageListBean.class);
                msg.setLoginId(loginId);
                daoSession.getMessageListBeanDao().insertOrReplace(msg);
                DialogueListBean dialogue = getOneDialogue(dialogueId);
                if (dialogue != null) {
                    // Preview text, last message and sort timestamp follow the sent message, which
                    // moves the dialogue up in getAllDialogue's order.
                    dialogue.setLastMessageListBean(msg);
                    dialogue.setLastcontent(showText(msg));
                    dialogue.setTimestamp(msg.getTimestamp());
                    daoSession.getDialogueListBeanDao().insertOrReplace(dialogue);
                }
                // success gets only the messageId, not the message JSON.
                return msg.getMessageId();
            }
        }, callback);
    }

    /** 撤回消息: the stored message turns to status 1 as well. */
    public void recallMsg(final String messageId, ImDataCallbackInterface callback) {
        RecallMsgBody body = new RecallMsgBody();
        body.messageId = messageId;
        body.userIndexId = userIndexId;
        body.prodCode = prodCode;
        request(apiServer.recallMsg(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                MessageListBean msg = getOneMsg(messageId);
                if (msg != null) {
                    // Status 1 marks a recall, as saveMessages also sets for recall notices; a
                    // message not stored here is left alone and success still gets the id.
                    msg.setStatus(1);
                    daoSession.getMessageListBeanDao().insertOrReplace(msg);
                }
                return messageId;
            }
        }, callback);
    }

    /** 会话设为已读: on the server and in the stored dialogues. callback may be null. */
    public void setMsgReadByUserId(String identityType, final List<String> dialogueIds, ImDataCallbackInterface callback) {
        SetMsgReadByUserIdBody body = new SetMsgReadByUserIdBody();
        body.identityType = identityType;
        body.userIndexId = userIndexId;
        body.prodCode = prodCode;
        body.dialogueIds = dialogueIds;
        request(apiServer.setMsgReadByUserId(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // Only dialogues already stored are touched; the unread count is kept as a string.
                for (String id : dialogueIds) {
                    DialogueListBean dialogue = getOneDialogue(id);
                    if (dialogue != null) {
                        dialogue.setUnreadCount("0");
                        daoSession.getDialogueListBeanDao().insertOrReplace(dialogue);
                    }
                }
                // A JSON null from the server comes out as "null" rather than failing.
                return String.valueOf(data);
            }
        }, callback);
    }

    // ---- 本地会话与消息 ----

    /** The newest page of the dialogue's stored messages, oldest first. */
    public List<MessageListBean> getNewMsg(String dialogueId) {
        // Takes the 20 highest offsets and reverses them, so offsets 30 down to 11 come back as 11
        // up to 30.
        List<MessageListBean> list = messages(dialogueId).orderRaw(offsetOrder("DESC")).limit(PAGE).list();
        Collections.reverse(list);
        return list;
    }

    /** The stored messages after offset, oldest first. */
    public List<MessageListBean> getNewMsg(String dialogueId, String offset) {
        // The offset column is cast to an integer for the order, so "100" comes after "99"; no
        // page limit applies here.
        return messages(dialogueId)
                .where(new WhereCondition.StringCondition("CAST(T.\"OFFSET\" AS INTEGER) > ?", offset))
                .orderRaw(offsetOrder("ASC")).list();
    }

    /** The page of stored messages just before offset, oldest first. */
    public List<MessageListBean> getOldMsg(String dialogueId, String offset) {
        // The 20 offsets nearest below the given one, reversed so a page loaded while scrolling up
        // reads oldest first.
        List<MessageListBean> list = messages(dialogueId)
                .where(new WhereCondition.StringCondition("CAST(T.\"OFFSET\" AS INTEGER) < ?", offset))
                .orderRaw(offsetOrder("DESC")).limit(PAGE).list();
        Collections.reverse(list);
        return list;
    }

    public MessageListBean getOneMsg(String messageId) {
        return daoSession.getMessageListBeanDao().load(messageId);
    }

    public DialogueListBean getOneDialogue(String dialogueId) {
        // unique() expects at most one stored row with this dialogueId; the lookup is not scoped
        // by loginId.
        return daoSession.getDialogueListBeanDao().queryBuilder()
                .where(DialogueListBeanDao.Properties.DialogueId.eq(dialogueId)).unique();
    }

    /** The login's stored dialogues of the given scenes, the latest first. */
    public List<DialogueListBean> getAllDialogue(List<String> scenes) {
        // Only rows tagged with the current loginId are listed.
        return daoSession.getDialogueListBeanDao().queryBuilder()
                .where(DialogueListBeanDao.Properties.LoginId.eq(loginId), DialogueListBeanDao.Properties.Scene.in(scenes))
                .orderDesc(DialogueListBeanDao.Properties.Timestamp).list();
    }

    /** 删除会话: the stored dialogue and its messages. */
    public void deleteOneDialogue(String dialogueId) {
        daoSession.getDialogueListBeanDao().queryBuilder()
                .where(DialogueListBeanDao.Properties.DialogueId.eq(dialogueId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        messages(dialogueId).buildDelete().executeDeleteWithoutDetachingEntities();
        // Bulk deletes skip the session's identity scope, so clear() drops cached entities that
        // load() would otherwise still return.
        daoSession.clear();
    }

    /** 保存草稿 on the stored dialogue. */
    public void saveNeedSendMsgDialogue(String dialogueId, String needSendMsg) {
        DialogueListBean dialogue = getOneDialogue(dialogueId);
        if (dialogue != null) {
            dialogue.setNeedSendMsg(needSendMsg);
            // With no stored dialogue the draft is not kept; saveDialogue carries a kept draft
            // over when the server sends the dialogue again.
            daoSession.getDialogueListBeanDao().insertOrReplace(dialogue);
        }
    }

    private QueryBuilder<MessageListBean> messages(String dialogueId) {
        return daoSession.getMessageListBeanDao().queryBuilder()
                .where(MessageListBeanDao.Properties.LoginId.eq(loginId), MessageListBeanDao.Properties.DialogueId.eq(dialogueId));
    }

    /**
     * Offsets are stored as text; casting orders them by value, e.g. "9" before "10", where text
     * order would put "10" first.
     */
    private static String offsetOrder(String direction) {
        return "CAST(T.\"OFFSET\" AS INTEGER) " + direction;
    }

    private String maxMsgOffset() {
        List<MessageListBean> last = daoSession.getMessageListBeanDao().queryBuilder()
                .where(MessageListBeanDao.Properties.LoginId.eq(loginId))
                .orderRaw(offsetOrder("DESC")).limit(1).list();
        // The highest offset across all of this login's dialogues, used as the pull cursor.
        return last.isEmpty() ? "0" : last.get(0).getOffset();
    }

    private void saveMessages(JsonElement list) {
        // A missing or non-array list stores nothing.
        if (list == null || !list.isJsonArray()) {
            return;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            MessageListBean msg = gson.fromJson(e, MessageListBean.class);
            msg.setLoginId(loginId);
            daoSession.getMessageListBeanDao().insertOrReplace(msg);
            // 撤回通知: the recalled message turns to status 1
            if (msg.getType() == 8) {
                try {
                    String recalled = new JSONObject(msg.getContent()).getString("messageId");
                    MessageListBean old = getOneMsg(recalled);
                    if (old != null) {
                        old.setStatus(1);
                        daoSession.getMessageListBeanDao().insertOrReplace(old);
                    }
                } catch (JSONException ignored) {
                    // a notice without the id recalls nothing
                }
            }
        }
    }

    private void saveDialogues(JsonElement list) {
        if (list == null || !list.isJsonArray()) {
            return;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            saveDialogue(e);
        }
    }

    /** Stores a dialogue from the server, keeping the local draft. */
    private void saveDialogue(JsonElement e) {
        DialogueListBean dialogue = gson.fromJson(e, DialogueListBean.class);
        // The draft exists only locally, so it is copied from the stored row before the server's
        // row replaces it; every other field comes from the server.
        DialogueListBean old = getOneDialogue(dialogue.getDialogueId());
        if (old != null) {
            dialogue.setNeedSendMsg(old.getNeedSendMsg());
        }
        dialogue.setLoginId(loginId);
        daoSession.getDialogueListBeanDao().insertOrReplace(dialogue);
    }

    /** 会话列表里显示的最后一条消息. */
    private static String showText(MessageListBean msg) {
        // Type 1 content is JSON holding "text", and content that is not such JSON is shown as is;
        // types 2 and 3 get fixed labels, every other type a generic one.
        switch (msg.getType()) {
            case 1:
                try {
                    return new JSONObject(msg.getContent()).getString("text");
                } catch (JSONException e) {
                    return msg.getContent();
                }
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            default:
                return "[消息]";
        }
    }

    // ---- 消息盒子 ----

    /** 获取消息盒子: the product's boxes, stored. */
    public void MSGgetBoxList(String prodCode, ImDataCallbackInterface callback) {
        MSGgetBoxListBody body = new MSGgetBoxListBody();
        body.prodCode = prodCode;
        request(apiServer.getBoxList(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // Here data is an array of boxes, not an object with a list.
                for (JsonElement e : data.getAsJsonArray()) {
                    daoSession.getMSGgetBoxListBeanDao().insertOrReplace(gson.fromJson(e, MSGgetBoxListBean.class));
                }
                return data.toString();
            }
        }, callback);
    }

    /** 拉取推送消息 past offset (at most limit): stored, and the highest offset remembered. */
    public void MSGpullPushList(String userId, String prodCode, String offset, String limit, ImDataCallbackInterface callback) {
        MSGpullPushListBody body = new MSGpullPushListBody();
        body.userId = userId;
        body.prodCode = prodCode;
        body.offset = offset;
        body.limit = limit;
        request(apiServer.pullPushList(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                // The stored maximum, or "0", is raised by each pulled message with a higher
                // numeric offset and saved once after the loop; e.g. "15" with messages 16 and 18
                // becomes "18".
                MSGoffsetBean max = getMSGmaxoffset();
                for (JsonElement e : data.getAsJsonObject().getAsJsonArray("list")) {
                    MSGpullPushListBean msg = gson.fromJson(e, MSGpullPushListBean.class);
                    msg.setLoginId(loginId);
                    daoSession.getMSGpullPushListBeanDao().insertOrReplace(msg);
                    if (Long.parseLong(msg.getOffset()) > Long.parseLong(max.getOffset())) {
                        max.setOffset(msg.getOffset());
                    }
                }
                daoSession.getMSGoffsetBeanDao().insertOrReplace(max);
                return data.toString();
            }
        }, callback);
    }

    /** 盒子设为已读 on the server. */
    public void MSGsetRead(String userId, String prodCode, String[] boxCodes, ImDataCallbackInterface callback) {
        MSGsetReadBody body = new MSGsetReadBody();
        body.userId = userId;
        body.prodCode = prodCode;
        body.boxCodes = boxCodes;
        request(apiServer.setRead(headers(), body), new DataHandler() {
            @Override
            public String handle(JsonElement data) {
                return String.valueOf(data);
            }
        }, callback);
    }

    /** The highest push offset pulled for this login ("0" before the first pull). */
    public MSGoffsetBean getMSGmaxoffset() {
        MSGoffsetBean bean = daoSession.getMSGoffsetBeanDao().load(loginId);
        // A new bean is not saved here; MSGpullPushList saves it after its first pull.
        return bean != null ? bean : new MSGoffsetBean(loginId, "0");
    }

    public List<MSGgetBoxListBean> getdballBoxList(String prodCode) {
        return daoSession.getMSGgetBoxListBeanDao().queryBuilder()
                .where(MSGgetBoxListBeanDao.Properties.ProdCode.eq(prodCode)).list();
    }

    /** The box's newest stored message (a list of at most one). */
    public List<MSGpullPushListBean> getdbnewMSGList(MSGgetBoxListBean box) {
        // Newest by timestamp, since pushes() orders descending.
        return pushes(box.getBoxCode()).limit(1).list();
    }

    /** How many of the box's stored messages are unread. */
    public long getdbnewMSGNum(MSGgetBoxListBean box) {
        // ReadFlag 0 is what counts as unread.
        return daoSession.getMSGpullPushListBeanDao().queryBuilder()
                .where(MSGpullPushListBeanDao.Properties.LoginId.eq(loginId),
                        MSGpullPushListBeanDao.Properties.BoxCode.eq(box.getBoxCode()),
                        MSGpullPushListBeanDao.Properties.ReadFlag.eq(0)).count();
    }

    /** A page of the box's stored messages, the newest first. */
    public List<MSGpullPushListBean> getdballMSGList(String boxCode, int limit, int offset) {
        // offset here skips rows for paging, unlike the message offsets above; e.g. limit 20 with
        // offset 40 gives the third page.
        return pushes(boxCode).limit(limit).offset(offset).list();
    }

    /**
     * Every stored message of the box, newest first.
     */
    public List<MSGpullPushListBean> getdballMSGList(String boxCode) {
        return pushes(boxCode).list();
    }

    /**
     * loginId is not set here, so the box queries find msg only if it already carries this login's
     * id.
     */
    public void saveOneXTMSGList(MSGpullPushListBean msg) {
        daoSession.getMSGpullPushListBeanDao().insertOrReplace(msg);
    }

    /** 删除盒子里的消息 stored for this login. */
    public void deletedbnewMSG(MSGgetBoxListBean box) {
        daoSession.getMSGpullPushListBeanDao().queryBuilder()
                .where(MSGpullPushListBeanDao.Properties.LoginId.eq(loginId),
                        MSGpullPushListBeanDao.Properties.BoxCode.eq(box.getBoxCode()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears cached entities for the same reason as in deleteOneDialogue.
        daoSession.clear();
    }

    private QueryBuilder<MSGpullPushListBean> pushes(String boxCode) {
        // TIMESTAMP is cast so numeric text sorts by value, newest first.
        return daoSession.getMSGpullPushListBeanDao().queryBuilder()
                .where(MSGpullPushListBeanDao.Properties.LoginId.eq(loginId),
                        MSGpullPushListBeanDao.Properties.BoxCode.eq(boxCode))
                .orderRaw("CAST(T.\"TIMESTAMP\" AS INTEGER) DESC");
    }
}
