/*
 * Holds a crowd name and type code set through its only constructor, so no no-argument form
 * exists; crowdType stays a String and nothing checks it against the listed codes.
 */
package com.example.mylibraryslow.modlebean;

public class RenqunBean {
    private String crowdName;/*人群名称*/
    private String crowdType;/*人群类型 0:慢病 1:重点人群 2:特殊人群*/

    public RenqunBean(String crowdName, String crowdType) {
        this.crowdName = crowdName;
        this.crowdType = crowdType;
    }

    public String getCrowdName() {
        return crowdName;
    }

    public void setCrowdName(String crowdName) {
        this.crowdName = crowdName;
    }

    public String getCrowdType() {
        return crowdType;
    }

    public void setCrowdType(String crowdType) {
        this.crowdType = crowdType;
    }

}
