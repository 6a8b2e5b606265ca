/*
 * Request data for listing default settings page by page. It carries the inherited uuid and token,
 * a page number, a page size and a tag name. Every field is a boxed or reference type that can
 * stay null.
 */
package com.rendator.doctor.followup.configuration.model;

import com.rendator.doctor.common.model.UuidToken;

public class QueryDefaultFollowupSetModel extends UuidToken {
       
	/**
	 * Integer rather than int, so an unset page or pageSize is null, and auto-unboxing it into an
	 * int throws NullPointerException.
	 */
	private Integer page;
	private Integer pageSize; 
	private String  tagName;
	public QueryDefaultFollowupSetModel() {
		super();
	}
	
	/**
	 * The uuid and token are assigned after super() and replace any values the UuidToken
	 * constructor set.
	 */
	public QueryDefaultFollowupSetModel(String uuid, String token,
			Integer page, Integer pageSize, String tagName) {
		super();
		this.uuid = uuid;
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
		this.tagName = tagName;
	}
	
	public Integer getPage() {
		return page;
	}
	public Integer getPageSize() {
		return pageSize;
	}   
	public String  getTagName() {
		return tagName;
	}
	
	public void setPage(Integer page) {
		this.page = page;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}     
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
}
