package com.example.myim.http.httpBean;

/**
 * Body of getMsgListByDialogueId: a page of one dialogue's messages counted from offset ("0" = the newest); direction 1 = older.
 */
public class GetMsgListByDialogueIdBody {
    public String dialogueId;
    public String offset;
    public int direction;
    /**
     * limit is an int, so when left unset it goes out as 0.
     */
    public int limit;
}
