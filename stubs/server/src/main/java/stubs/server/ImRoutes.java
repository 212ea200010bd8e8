/*
 * Part of the backend stand-in (see BackendServer): the chat API that com.example.myim.ImSingleBean
 * calls on the gateway: the client token, dialogues and their members, messages (send, pages,
 * pull by offset), read state, recall, and the message boxes with their pushed messages.
 * Data under im_apps, im_users, im_dialogues, im_messages, im_boxes, im_pushes (seed.json);
 * tokens handed out live in im_tokens. Every /ums-ms call names its user by the "token" header;
 * an unknown token answers 801402, on which the client renews it.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;

public final class ImRoutes {

    private ImRoutes() {
    }

    /** An endpoint of a signed-in user: me = the im_users record of the token. */
    private interface UserHandler {
        Object handle(JSONObject me, JSONObject body);
    }

    static void register(final BackendServer s) {
        s.route("/familysign-ms/uims/client/token", r -> token(s, r.json()));
        user(s, "/ums-ms/im/getSingleDialogue", (me, b) -> singleDialogue(s, me, b));
        user(s, "/ums-ms/im/getMemberListByOffset", (me, b) -> members(s, me, b));
        user(s, "/ums-ms/im/getMsgListByDialogueId", (me, b) -> msgPage(s, me, b));
        user(s, "/ums-ms/im/send", (me, b) -> send(s, me, b));
        user(s, "/ums-ms/im/pullMsgListByOffset", (me, b) -> pull(s, me, b));
        user(s, "/ums-ms/im/recallMsg", (me, b) -> recall(s, me, b));
        user(s, "/ums-ms/im/setMsgRead", (me, b) -> setMsgRead(s, me, b));
        user(s, "/ums-ms/box/getBoxList", (me, b) -> boxes(s, b));
        user(s, "/ums-ms/push/pullPushList", (me, b) -> pushes(s, b));
        user(s, "/ums-ms/push/setRead", (me, b) -> setPushRead(s, b));
    }

    private static void user(final BackendServer s, String path, final UserHandler h) {
        s.route(path, r -> {
            JSONObject token = find(s.table("im_tokens"), "token", r.header("token"));
            if (token == null) {
                return fail("801402", "token已失效");
            }
            return h.handle(userOf(s, token.getString("userIndexId"), token.getString("prodCode")), r.json());
        });
    }

    // ---- token ----

    /** The app must be known; a user new to the chat API is registered on its first token. */
    private static Object token(BackendServer s, JSONObject b) {
        if (find(s.table("im_apps"), "appKey", b.getString("appKey")) == null) {
            return fail("801401", "appKey无效");
        }
        String uid = b.getString("userIndexId");
        if (uid == null || uid.isEmpty()) {
            return fail("801403", "用户标识不能为空");
        }
        JSONObject me = userOf(s, uid, b.getString("prodCode"));
        if (me == null) {
            me = new JSONObject(true);
            me.put("userIndexId", uid);
            me.put("prodCode", b.getString("prodCode"));
            me.put("name", "");
            me.put("icon", "");
            s.table("im_users").add(me);
        }
        JSONObject t = new JSONObject(true);
        t.put("token", UUID.randomUUID().toString().replace("-", ""));
        t.put("userIndexId", uid);
        t.put("prodCode", b.getString("prodCode"));
        s.table("im_tokens").add(t);
        JSONObject data = new JSONObject(true);
        data.put("token", t.getString("token"));
        return ok(data);
    }

    // ---- dialogues ----

    /** Opens the single dialogue of the scene between me and the other user, creating it if none. */
    private static Object singleDialogue(BackendServer s, JSONObject me, JSONObject b) {
        String toId = b.getString("toUserIndexId");
        String toProd = b.getString("toProdCode");
        if (toId == null || toId.isEmpty()) {
            return fail("1", "对方用户不能为空");
        }
        JSONObject found = null;
        for (JSONObject d : objects(s.table("im_dialogues"))) {
            if (eq(d.getString("scene"), b.getString("scene")) && member(d, me.getString("userIndexId"), me.getString("prodCode")) != null
                    && member(d, toId, toProd) != null) {
                found = d;
            }
        }
        if (found == null) {
            found = new JSONObject(true);
            found.put("dialogueId", newId(s.table("im_dialogues"), "dialogueId", "dlg"));
            found.put("name", b.getString("name"));
            found.put("scene", b.getString("scene"));
            found.put("prodCode", me.getString("prodCode"));
            found.put("createTime", System.currentTimeMillis());
            found.put("userId", b.getString("userId"));
            found.put("dialogueDesc", b.getString("dialogueDesc"));
            found.put("otheruserId", b.getString("otheruserId"));
            JSONArray members = new JSONArray();
            members.add(newMember(me.getString("userIndexId"), me.getString("prodCode"), b.getString("userName"),
                    b.getString("userIcon"), b.getString("identityType")));
            members.add(newMember(toId, toProd, b.getString("friendName"), "", ""));
            found.put("members", members);
            s.table("im_dialogues").add(found);
        } else {
            JSONObject mine = member(found, me.getString("userIndexId"), me.getString("prodCode"));
            if (b.getString("userName") != null) {
                mine.put("name", b.getString("userName"));
                mine.put("icon", b.getString("userIcon"));
            }
        }
        return ok(view(s, found, me));
    }

    private static Object members(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject d = myDialogue(s, me, b.getString("dialogueId"));
        if (d == null) {
            return fail("1", "会话不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : objects(d.getJSONArray("members"))) {
            JSONObject u = new JSONObject(true);
            u.put("userIndexId", m.getString("userIndexId"));
            u.put("prodCode", m.getString("prodCode"));
            u.put("name", nameOf(s, m));
            u.put("icon", iconOf(s, m));
            u.put("identityType", m.getString("identityType"));
            list.add(u);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    // ---- messages ----

    /** direction 1: the page just before offset ("0" = the newest); otherwise the page after it. */
    private static Object msgPage(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject d = myDialogue(s, me, b.getString("dialogueId"));
        if (d == null) {
            return fail("1", "会话不存在");
        }
        long offset = parse(b.getString("offset"));
        int limit = b.getIntValue("limit") > 0 ? b.getIntValue("limit") : 20;
        List<JSONObject> all = messagesOf(s, d.getString("dialogueId"));
        List<JSONObject> page = new ArrayList<>();
        if (b.getIntValue("direction") == 1) {
            for (JSONObject m : all) {
                if (offset <= 0 || m.getLongValue("offset") < offset) {
                    page.add(m);
                }
            }
            page = page.subList(Math.max(0, page.size() - limit), page.size());
        } else {
            for (JSONObject m : all) {
                if (m.getLongValue("offset") > offset && page.size() < limit) {
                    page.add(m);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<Object>(page)));
        data.put("count", all.size());
        return ok(data);
    }

    private static Object send(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject d = myDialogue(s, me, b.getString("dialogueId"));
        if (d == null) {
            return fail("1", "会话不存在");
        }
        if (b.getString("content") == null || b.getString("content").isEmpty()) {
            return fail("1", "消息内容不能为空");
        }
        return ok(addMessage(s, d, me, b.getIntValue("type"), b.getString("content")));
    }

    /** My dialogues' messages after offset, my dialogues as I see them, and my unread count. */
    private static Object pull(BackendServer s, JSONObject me, JSONObject b) {
        long offset = parse(b.getString("offset"));
        int limit = b.getIntValue("limit") > 0 ? b.getIntValue("limit") : 100;
        JSONArray list = new JSONArray();
        JSONArray dialogues = new JSONArray();
        int unread = 0;
        List<String> mine = new ArrayList<>();
        for (JSONObject d : objects(s.table("im_dialogues"))) {
            if (member(d, me.getString("userIndexId"), me.getString("prodCode")) != null) {
                mine.add(d.getString("dialogueId"));
                JSONObject v = view(s, d, me);
                unread += Integer.parseInt(v.getString("unreadCount"));
                dialogues.add(v);
            }
        }
        for (JSONObject m : sortedMessages(s)) {
            if (mine.contains(m.getString("dialogueId")) && m.getLongValue("offset") > offset && list.size() < limit) {
                list.add(m);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("dialogueList", dialogues);
        data.put("unreadCount", unread);
        return ok(data);
    }

    /** Only the sender recalls, once; the dialogue gets a type 8 notice naming the message. */
    private static Object recall(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject m = find(s.table("im_messages"), "messageId", b.getString("messageId"));
        if (m == null) {
            return fail("1", "消息不存在");
        }
        if (!isUser(m, me.getString("userIndexId"), me.getString("prodCode"))) {
            return fail("1", "只能撤回自己发送的消息");
        }
        if (m.getIntValue("status") == 1) {
            return fail("1", "消息已撤回");
        }
        m.put("status", 1);
        JSONObject notice = new JSONObject(true);
        notice.put("messageId", m.getString("messageId"));
        addMessage(s, find(s.table("im_dialogues"), "dialogueId", m.getString("dialogueId")), me, 8, notice.toJSONString());
        return ok(notice);
    }

    /** My read position in each named dialogue moves to its last message. */
    private static Object setMsgRead(BackendServer s, JSONObject me, JSONObject b) {
        int n = 0;
        JSONArray ids = b.getJSONArray("dialogueIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject d = myDialogue(s, me, ids.getString(i));
            if (d != null) {
                List<JSONObject> msgs = messagesOf(s, d.getString("dialogueId"));
                member(d, me.getString("userIndexId"), me.getString("prodCode"))
                        .put("readOffset", msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).getLongValue("offset"));
                n++;
            }
        }
        return ok(n);
    }

    // ---- message boxes ----

    private static Object boxes(BackendServer s, JSONObject b) {
        JSONArray list = new JSONArray();
        for (JSONObject box : objects(s.table("im_boxes"))) {
            if (eq(box.getString("prodCode"), b.getString("prodCode"))) {
                list.add(box);
            }
        }
        return ok(list);
    }

    /** The user's pushed messages of the product after offset, at most limit, oldest first. */
    private static Object pushes(BackendServer s, JSONObject b) {
        long offset = parse(b.getString("offset"));
        long limit = parse(b.getString("limit")) > 0 ? parse(b.getString("limit")) : 99;
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : objects(s.table("im_pushes"))) {
            if (eq(p.getString("userId"), b.getString("userId")) && eq(p.getString("prodCode"), b.getString("prodCode"))
                    && p.getLongValue("offset") > offset) {
                all.add(p);
            }
        }
        Collections.sort(all, (x, y) -> Long.compare(x.getLongValue("offset"), y.getLongValue("offset")));
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<Object>(all.subList(0, (int) Math.min(limit, all.size())))));
        return ok(data);
    }

    private static Object setPushRead(BackendServer s, JSONObject b) {
        int n = 0;
        JSONArray codes = b.getJSONArray("boxCodes");
        for (JSONObject p : objects(s.table("im_pushes"))) {
            if (eq(p.getString("userId"), b.getString("userId")) && codes != null && codes.contains(p.getString("boxCode"))) {
                p.put("readFlag", 1);
                n++;
            }
        }
        return ok(n);
    }

    // ---- helpers ----

    private static JSONObject addMessage(BackendServer s, JSONObject d, JSONObject me, int type, String content) {
        long offset = 0;
        for (JSONObject m : objects(s.table("im_messages"))) {
            offset = Math.max(offset, m.getLongValue("offset"));
        }
        offset++;
        JSONObject m = new JSONObject(true);
        m.put("messageId", "msg" + offset);
        m.put("dialogueId", d.getString("dialogueId"));
        m.put("userIndexId", me.getString("userIndexId"));
        m.put("prodCode", me.getString("prodCode"));
        m.put("type", type);
        m.put("content", content);
        m.put("timestamp", System.currentTimeMillis());
        m.put("status", 0);
        m.put("offset", String.valueOf(offset));
        s.table("im_messages").add(m);
        // what I send I have read
        member(d, me.getString("userIndexId"), me.getString("prodCode")).put("readOffset", offset);
        return m;
    }

    /** The dialogue as one member sees it: named after the other side, with last message and unread count. */
    private static JSONObject view(BackendServer s, JSONObject d, JSONObject me) {
        JSONObject mine = member(d, me.getString("userIndexId"), me.getString("prodCode"));
        JSONObject other = null;
        for (JSONObject m : objects(d.getJSONArray("members"))) {
            if (m != mine) {
                other = m;
            }
        }
        List<JSONObject> msgs = messagesOf(s, d.getString("dialogueId"));
        JSONObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        int unread = 0;
        for (JSONObject m : msgs) {
            if (m.getLongValue("offset") > mine.getLongValue("readOffset") && !isUser(m, me.getString("userIndexId"), me.getString("prodCode"))) {
                unread++;
            }
        }
        long time = last != null ? last.getLongValue("timestamp") : d.getLongValue("createTime");
        JSONObject v = new JSONObject(true);
        v.put("id", d.getString("dialogueId"));
        v.put("dialogueId", d.getString("dialogueId"));
        v.put("type", 1);
        v.put("scene", d.getString("scene"));
        v.put("name", other != null ? nameOf(s, other) : d.getString("name"));
        v.put("icon", other != null ? iconOf(s, other) : "");
        v.put("dialogueDesc", d.getString("dialogueDesc"));
        v.put("notice", "");
        v.put("prodCode", d.getString("prodCode"));
        v.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        v.put("lastcontent", last != null ? showText(last) : "");
        v.put("friendName", other != null ? nameOf(s, other) : "");
        v.put("friendPortrait", other != null ? iconOf(s, other) : "");
        v.put("dialogueType", 1);
        v.put("userId", d.getString("userId"));
        v.put("patientId", d.getString("patientId"));
        v.put("otheruserId", d.getString("otheruserId"));
        v.put("lastMessageListBean", last);
        v.put("timestamp", time);
        v.put("unreadCount", String.valueOf(unread));
        return v;
    }

    private static String showText(JSONObject m) {
        switch (m.getIntValue("type")) {
            case 1:
                try {
                    return JSONObject.parseObject(m.getString("content")).getString("text");
                } catch (Exception e) {
                    return m.getString("content");
                }
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            default:
                return "[消息]";
        }
    }

    private static JSONObject newMember(String uid, String prod, String name, String icon, String identityType) {
        JSONObject m = new JSONObject(true);
        m.put("userIndexId", uid);
        m.put("prodCode", prod);
        m.put("name", name == null ? "" : name);
        m.put("icon", icon == null ? "" : icon);
        m.put("identityType", identityType == null ? "" : identityType);
        m.put("readOffset", 0);
        return m;
    }

    /** A member's name: the user's own when the chat API has one, else the name given at creation. */
    private static String nameOf(BackendServer s, JSONObject m) {
        JSONObject u = userOf(s, m.getString("userIndexId"), m.getString("prodCode"));
        return u != null && u.getString("name") != null && !u.getString("name").isEmpty() ? u.getString("name") : m.getString("name");
    }

    private static String iconOf(BackendServer s, JSONObject m) {
        JSONObject u = userOf(s, m.getString("userIndexId"), m.getString("prodCode"));
        return u != null && u.getString("icon") != null && !u.getString("icon").isEmpty() ? u.getString("icon") : m.getString("icon");
    }

    private static JSONObject myDialogue(BackendServer s, JSONObject me, String dialogueId) {
        JSONObject d = find(s.table("im_dialogues"), "dialogueId", dialogueId);
        return d != null && member(d, me.getString("userIndexId"), me.getString("prodCode")) != null ? d : null;
    }

    private static JSONObject member(JSONObject d, String uid, String prod) {
        for (JSONObject m : objects(d.getJSONArray("members"))) {
            if (isUser(m, uid, prod)) {
                return m;
            }
        }
        return null;
    }

    private static boolean isUser(JSONObject o, String uid, String prod) {
        return eq(o.getString("userIndexId"), uid) && eq(o.getString("prodCode"), prod);
    }

    private static JSONObject userOf(BackendServer s, String uid, String prod) {
        for (JSONObject u : objects(s.table("im_users"))) {
            if (isUser(u, uid, prod)) {
                return u;
            }
        }
        return null;
    }

    private static List<JSONObject> sortedMessages(BackendServer s) {
        List<JSONObject> all = objects(s.table("im_messages"));
        Collections.sort(all, (x, y) -> Long.compare(x.getLongValue("offset"), y.getLongValue("offset")));
        return all;
    }

    private static List<JSONObject> messagesOf(BackendServer s, String dialogueId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : sortedMessages(s)) {
            if (eq(m.getString("dialogueId"), dialogueId)) {
                list.add(m);
            }
        }
        return list;
    }

    private static String newId(JSONArray table, String key, String prefix) {
        int n = table.size() + 1;
        while (find(table, key, prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    private static JSONObject find(JSONArray table, String key, String value) {
        for (JSONObject o : objects(table)) {
            if (value != null && value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            list.add(a.getJSONObject(i));
        }
        return list;
    }

    private static boolean eq(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
