package com.rendator.doctor.common.model;

/**
 * One page of suggestions for a keyword typed into a search input.
 */
public class InputWithSearchRequestModel extends UuidToken {

    private static final long serialVersionUID = 1L;

    private String keyword;

    private int page;

    private int pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
