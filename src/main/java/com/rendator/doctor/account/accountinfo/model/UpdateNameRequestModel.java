/*
 * Pairs the inherited UuidToken fields with a real name given once to the constructor.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改姓名
 **/
public class UpdateNameRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;
	private String realName;

	public UpdateNameRequestModel(String realName) {
		this.realName = realName;
	}
}
