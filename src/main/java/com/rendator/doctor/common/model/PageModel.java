package com.rendator.doctor.common.model;

import java.io.Serializable;

/**
 * A page request: the page index and the page size, as text.
 */
public class PageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String page;

    private String pageSize;

    public PageModel(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
