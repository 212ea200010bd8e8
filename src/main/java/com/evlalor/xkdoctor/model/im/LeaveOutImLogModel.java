/*
 * Pairs one conversation group id with a list of message ids, using plain accessors and no checks.
 */
package com.evlalor.xkdoctor.model.im;

import java.util.List;

/**
 * 补漏消息上报（api/msg/im/log）：一个会话组补拉到的消息id
 */
public class LeaveOutImLogModel {

    private String groupId;
    private List<String> list;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
