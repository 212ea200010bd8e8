package com.example.mylibraryslow.main.Residentstape;

/**
 * Request body for the resident list search; both arrays are optional filters.
 */
public class ResidentsBody {

    //searchText	搜索框内的文字
    public String searchText;
    //crowdType	人群分类(0-3)
    public int crowdType;
    //pageIndex	从第几页开始
    public String pageIndex;
    //pageSize	一页展示多少条数据
    public String pageSize;
    //diseases	疾病编码
    public String[]  diseases ;
    //crowdTypes	人群集合
    public String[]  crowdTypes ;

}
