/*
 * Plain holder of an id, title, type and templateId, with no logic.
 */
package com.example.mylibraryslow.modlebean;

public class ChatjiaoyuBody {

    public String id;
    public String title;
    public String type;

    public String templateId;
}
