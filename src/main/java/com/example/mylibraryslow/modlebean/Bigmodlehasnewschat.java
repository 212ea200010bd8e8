/*
 * One list row holding either a DialogueListBean or a MSGgetBoxListBean, told apart by imbeanType,
 * along with pin state and timestamps.
 */
package com.example.mylibraryslow.modlebean;

import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.MSGgetBoxListBean;
import com.example.mylibraryslow.greendaobean.MultiItemBase;
import com.example.mylibraryslow.greendaobean.NewChatbean;

public class Bigmodlehasnewschat extends MultiItemBase {
    public long timestamp;//时间戳
    public boolean isTop = false;//是否被置顶
    public long topnum = 0;//置顶的时间戳


    //当前聊天原本是否是私医或者家医
    public boolean isPrivateDoctorMode = false;
    public String lastReplyTime;

    //是否是管理模式
    public boolean isManageMode;


    /**
     * Empty-string default, like sessionId, so reads never see null unless a caller assigns it.
     */
    public String systemClassify = "";

    public String tagCode = "";

    //私信
    public final static int TYPE_IM = 1;
    //消息盒子
    public final static int TYPE_MSG = 2;
    /**
     * Starts at 0, which is neither TYPE_IM nor TYPE_MSG, until a caller sets it; nothing in this
     * class keeps it in step with whether imbean or msgbean is filled.
     */
    public int imbeanType = 0;


    public NewChatbean.StyleJoBean styleJo;

    //私信的信息
    public DialogueListBean imbean;

    //消息盒子的信息
    public MSGgetBoxListBean msgbean;

    public String sessionId = "";

    public String viewType;
    public String noticeType;

}
