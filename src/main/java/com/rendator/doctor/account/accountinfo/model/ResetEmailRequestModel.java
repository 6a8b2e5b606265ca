/*
 * The request body for the second email-change step. It holds the new address and the verification
 * code on top of the UuidToken session fields, and ResetEmailClickListener builds one on each
 * click.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改Email，使用新获取的验证码，修改邮箱
 **/
public class ResetEmailRequestModel extends UuidToken {

	private static final long serialVersionUID = 5525674193005647723L;
	private String newEmail;
	private String verifyCode;

	/**
	 * The address comes first, then the code. Both are Strings, so swapped arguments still
	 * compile.
	 */
	public ResetEmailRequestModel(String newEmail, String verifyCode) {

		this.newEmail = newEmail;
		this.verifyCode = verifyCode;
	}

	public String getNewEmail() {
		return newEmail;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setNewEmail(String newEmail) {
		this.newEmail = newEmail;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
