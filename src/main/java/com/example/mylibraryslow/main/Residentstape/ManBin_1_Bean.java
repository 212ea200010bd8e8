package com.example.mylibraryslow.main.Residentstape;

import java.util.List;

/**
 * ManBin_1_Bean
 */
public class ManBin_1_Bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static class ListBean {
    }
}
