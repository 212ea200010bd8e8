/*
 * Response holding totalScore as a string that starts empty rather than null.
 */
package com.example.mylibraryslow.modlebean;

public class GetTotalScoreBean {

    /**
     * totalScore : 500
     */

    public String totalScore = "";
}
