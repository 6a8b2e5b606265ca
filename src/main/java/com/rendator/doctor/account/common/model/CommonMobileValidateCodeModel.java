/*
 * Starts with only a mobile number. The code is added later by setValidateCode, so getValidateCode
 * returns null until then.
 */
package com.rendator.doctor.account.common.model;

import java.io.Serializable;

/**
 * 手机号与短信验证码，在两步页面之间传递
 **/
public class CommonMobileValidateCodeModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobile;
	private String validateCode;

	public CommonMobileValidateCodeModel(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}
