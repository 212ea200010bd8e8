package com.example.myim.http.httpBean;

/**
 * Body of box/getBoxList.
 */
public class MSGgetBoxListBody {
    /**
     * prodCode is the only key, and boxes come back for that product.
     */
    public String prodCode;
}
