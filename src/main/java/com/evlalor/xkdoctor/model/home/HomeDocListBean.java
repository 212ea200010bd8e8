/*
 * Holds one article entry as plain strings. cover stays raw JSON text here, with an image array
 * matching HomeCoverBean's shape, and must be parsed separately before use.
 */
package com.evlalor.xkdoctor.model.home;

/**
 * 首页资讯（学术文章）列表项
 */
public class HomeDocListBean {

    private String id;
    //标题
    private String docSubject;
    //封面（JSON：image数组）
    private String cover;
    //发布时间
    private String publishTime;
    /**
     * createTime is kept next to publishTime, and neither is parsed or compared here.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDocSubject() {
        return docSubject;
    }

    public void setDocSubject(String docSubject) {
        this.docSubject = docSubject;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
