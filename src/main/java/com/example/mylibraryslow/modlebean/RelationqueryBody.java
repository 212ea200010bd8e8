package com.example.mylibraryslow.modlebean;

/**
 * Paged query body; the comment shows the dates in ISO-8601 with a zone.
 */
public class RelationqueryBody {

    /*"pageIndex": 0,
            "pageSize": 0,
            "userId": "string",
            "searchText": "string",
            "startDate": "2019-09-11T01:04:30.854Z",
            "endDate": "2019-09-11T01:04:30.854Z"*/

    public int pageIndex;
    /**
     * Both paging ints default to 0 when left unset.
     */
    public int pageSize;
    public String userId;
    public String searchText;
    public String startDate;
    public String endDate;

}
