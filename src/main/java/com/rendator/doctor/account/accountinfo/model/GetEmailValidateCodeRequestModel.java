/*
 * The request body for the first email-change step. It carries the new address on top of the
 * session fields inherited from UuidToken, and the constructor takes that address directly.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改Email第一步，向服务端发送邮件
 * 
 * @param newEmail
 *                 修改后的新邮箱
 * 
 **/
public class GetEmailValidateCodeRequestModel extends UuidToken {

	private static final long serialVersionUID = 977174885854747815L;
	private String newEmail;

	/**
	 * ModifyEmailStep1Activity passes the field's trimmed text here.
	 */
	public GetEmailValidateCodeRequestModel(String newEmail) {
		this.newEmail = newEmail;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getNewEmail() {
		return newEmail;
	}

	public void setNewEmail(String newEmail) {
		this.newEmail = newEmail;
	}
}
