/*
 * The request body pairing a new mobile number with its verification code, on top of the UuidToken
 * session fields. The constructor sets both values, and the setters can replace them.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 
 * 修改手机的来自第二页的数据
 * 
 * @param newMobile
 *                 新手机号码
 * @param verifyCode
 *                 确认验证码
 * 
 **/
public class ResetMobileRequestModel extends UuidToken {
	private static final long serialVersionUID = -2251917087512533986L;
	private String newMobile;
	private String verifyCode;

	/**
	 * The number comes first, then the code. Both are Strings, so swapping them compiles silently
	 * and sends the wrong values.
	 */
	public ResetMobileRequestModel(String newMobile, String verifyCode) {

		this.newMobile = newMobile;
		this.verifyCode = verifyCode;
	}

	public String getNewMobile() {
		return newMobile;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setNewMobile(String newMobile) {
		this.newMobile = newMobile;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
