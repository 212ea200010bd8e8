/*
 * Total score request whose prodCode has a fixed default and whose userId starts empty.
 */
package com.example.mylibraryslow.modlebean;

public class GetTotalScoreBody {

    /**
     * prodCode : ZJ-PUB-D
     */

    public String prodCode = "ZJ-PUB-D";
    public String userId = "";
}
