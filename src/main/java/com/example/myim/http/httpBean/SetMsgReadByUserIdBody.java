package com.example.myim.http.httpBean;

import java.util.List;

/**
 * Body of im/setMsgRead: the dialogues the user has now read.
 */
public class SetMsgReadByUserIdBody {
    /**
     * Public fields with no defaults; dialogueIds stays null until assigned.
     */
    public String identityType;
    public String userIndexId;
    public String prodCode;
    public List<String> dialogueIds;
}
