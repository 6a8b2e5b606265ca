/*
 * Holds the feedback text, set once by the constructor, on top of the inherited UuidToken fields.
 */
package com.rendator.doctor.product.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 意见反馈
 **/
public class FeedBackRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;
	private String content;

	public FeedBackRequestModel(String content) {
		this.content = content;
	}
}
