/*
 * Parsed from the H5 parameters for the keyboard page. Every field is a string and is null when
 * the page leaves it out.
 */
package com.evlalor.xkdoctor.model.web;

/**
 * H5调起键盘页面的参数（showMenuView KeyboardAccessoryView 的 parameters）
 */
public class KeyboardEditViewModel {

    /**
     * 输入框提示文字
     */
    private String placeholder;
    /**
     * 输入框已有的内容
     */
    private String text;
    /**
     * 最大字数
     */
    private String maxLength;
    /**
     * 字典搜索的分类编码
     */
    private String subjectClass;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * maxLength arrives as text, so a caller needs Integer.parseInt and must handle null or
     * non-numeric values before limiting input.
     */
    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getSubjectClass() {
        return subjectClass;
    }

    public void setSubjectClass(String subjectClass) {
        this.subjectClass = subjectClass;
    }
}
