package com.evlalor.xkdoctor.model.web;

/**
 *
 @Description: 日期弹出控件


 *参数parameters的结构如下，各参数解释如下
 defaultDateStr
		默认日期字符串，格式如 2014-04-09
 dateFormater
		Date需要的格式，如 yyyy-MM-dd
 datePickerMode
		Date格式模式，如 2(代表年月日)，1（代表年月）
 title
		标题
 minimumDate
		最小日期 格式如 2014-04-09
 maximunDate
		最大日期 格式如 2015-04-09
 callbacks[]
		callbacks[0]确定按钮回调(自动上传：选择的日期, 日期格式为: 2016-01-01)
		callbacks[1]第一个取消按钮回调 (无自动回调)
 */

public class ShowViewDatePick {

    private String defaultDateStr;//默认日期字符串，格式如 2014-04-09
    private String dateFormater;//Date需要的格式，如 yyyy-MM-dd
    /**
     * datePickerMode is a primitive int, so it is 0 when never set. 0 is neither of the documented
     * modes, 1 or 2.
     */
    private int datePickerMode;//Date格式模式，如 2(代表年月日)，1（代表年月）
    private String title;//标题
    private String minimumDate;//最小日期 格式如 2014-04-09
    /**
     * The getter and setter use the same spelling, maximunDate, so the bound field name depends on
     * it.
     */
    private String maximunDate;//最大日期 格式如 2015-04-09

    public String getDefaultDateStr() {
        return defaultDateStr;
    }

    public void setDefaultDateStr(String defaultDateStr) {
        this.defaultDateStr = defaultDateStr;
    }

    public String getDateFormater() {
        return dateFormater;
    }

    public void setDateFormater(String dateFormater) {
        this.dateFormater = dateFormater;
    }

    public int getDatePickerMode() {
        return datePickerMode;
    }

    public void setDatePickerMode(int datePickerMode) {
        this.datePickerMode = datePickerMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMinimumDate() {
        return minimumDate;
    }

    public void setMinimumDate(String minimumDate) {
        this.minimumDate = minimumDate;
    }

    public String getMaximunDate() {
        return maximunDate;
    }

    public void setMaximunDate(String maximunDate) {
        this.maximunDate = maximunDate;
    }
}
