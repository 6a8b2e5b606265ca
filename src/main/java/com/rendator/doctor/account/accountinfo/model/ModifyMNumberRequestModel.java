/*
 * Pairs the inherited UuidToken fields with a user name that can be written and read back.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 设置M号（用户名）
 **/
public class ModifyMNumberRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
