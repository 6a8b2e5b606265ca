package com.rendator.doctor.common.model;

/**
 * One page of suggestions for a keyword typed into a search input.
 */
public class InputWithSearchRequestModel extends UuidToken {

    private static final long serialVersionUID = 1L;

    private String keyword;

    private int page;

    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
}
