/*
 * Serializable paging state for both page-number and cursor paging; the mode is fixed at
 * construction while position and size stay mutable.
 */
package com.pelrorio.kakaxicm.baselib.net.fetch;

import java.io.Serializable;

public class PageModel implements Serializable {
    private String cursor;
    private String nextPageCursor;
    private final PageMode pageMode;
    private int page;
    private int pageSize;

    /**
     * Defaults to page 1, 20 rows, PAGE mode.
     */
    public PageModel() {
        this(1, 20, PageMode.PAGE);
    }

    public PageModel(int page, int pageSize, PageMode pageMode) {
        this.pageMode = pageMode;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * page stays 0 here, as the page constructor leaves cursor null; only the field matching the
     * mode carries a position.
     */
    public PageModel(String cursor, int pageSize, PageMode pageMode) {
        this.pageSize = pageSize;
        this.pageMode = pageMode;
        this.cursor = cursor;
    }

    /**
     * Copies all five fields so FetchHelper can advance the copy without touching the model it
     * came from.
     */
    public PageModel copy() {
        PageModel newOne = new PageModel(page, pageSize, pageMode);
        newOne.cursor = cursor;
        newOne.nextPageCursor = nextPageCursor;
        return newOne;
    }

    public PageMode getPageMode() {
        return pageMode;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getNextPageCursor() {
        return nextPageCursor;
    }

    public void setNextPageCursor(String nextPageCursor) {
        this.nextPageCursor = nextPageCursor;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public enum PageMode {
        CURSOR,
        PAGE
    }
}
