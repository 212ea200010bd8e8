package com.example.myim.bean;

/**
 * Answer of getSingleDialogue / createDialogue: the id of the dialogue opened or created.
 */
public class GetSingleDialogueBean {
    /**
     * No setter: Gson fills id by reflection when the answer is parsed.
     */
    private String id;

    public String getId() {
        return id;
    }
}
