package com.example.myim.http.httpBean;

import com.example.myim.bean.MessageListBean;

import java.util.List;

/**
 * Answer of getMsgListByDialogueId: a page of messages and the dialogue's message count.
 */
public class GetMsgListByDialogueIdBean {
    private List<MessageListBean> list;
    /**
     * count is the dialogue's total, not this page's size. list stays null if the key is absent.
     */
    private int count;

    public List<MessageListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
