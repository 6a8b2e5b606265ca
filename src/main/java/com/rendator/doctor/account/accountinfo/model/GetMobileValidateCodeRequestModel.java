/*
 * The request body holding a new mobile number alongside the UuidToken session fields. It has only
 * the default constructor, so the number must be set through setNewMobile.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * @param newMobile
 *                 新的手机号码
 * 
 **/
public class GetMobileValidateCodeRequestModel extends UuidToken {

	private static final long serialVersionUID = -3492893332489570329L;

	private String newMobile;

	public String getNewMobile() {
		return newMobile;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

}
