package com.pelrorio.kakaxicm.baselib.net.response;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * One page of a paged answer (ApiResponse.parseFetchMoreResponse): its items, the page count,
 * whether more follow, the cursor of the next page and any extra data.
 */
public class FetchMoreResponse<T> {
    private List<T> list;
    private int pageCount;
    private boolean hasMore;
    private String cursor;
    private JSONObject extraData;

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }
}
