/*
 * Adds a mobile number and password to the inherited DeviceInfo fields. Both have setters only and
 * start as null.
 */
package com.rendator.doctor.account.login.model;

import com.rendator.doctor.common.model.DeviceInfo;

/**
 * 登录请求：手机号与加密后的密码
 **/
public class LoginModel extends DeviceInfo {

	private String mobile;
	private String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
