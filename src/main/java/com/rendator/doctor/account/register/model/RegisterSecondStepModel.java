/*
 * Adds mobile, verification code, password and inviter id to the inherited DeviceInfo fields. Each
 * has a setter, but only the password also has a getter. The inviter id stays null unless
 * setInviterId is called.
 */
package com.rendator.doctor.account.register.model;

import com.rendator.doctor.common.model.DeviceInfo;

/**
 * 注册第二步：手机号、短信验证码、加密后的密码与可选的邀请人
 **/
public class RegisterSecondStepModel extends DeviceInfo {

	private String mobile;
	private String verifyCode;
	private String password;
	private String inviterId;

	public String getPassword() {
		return password;
	}

	public void setInviterId(String inviterId) {
		this.inviterId = inviterId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
