/*
 * Holds only the mobile number, fixed at construction, and extends no base model.
 */
package com.rendator.doctor.account.register.model;

/**
 * 注册第一步：校验手机号并发送验证码
 **/
public class RegisterFirstStepRequestModel {

	private String mobile;

	public RegisterFirstStepRequestModel(String mobile) {
		this.mobile = mobile;
	}
}
