/*
 * Pairs the inherited UuidToken fields with the old and new password, fixed at construction in
 * that argument order.
 */
package com.rendator.doctor.account.password.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改密码：旧密码与新密码（均已加密）
 **/
public class ChangePasswordRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;
	private String oldPassword;
	private String newPassword;

	public ChangePasswordRequestModel(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
}
