/*
 * Holds one mobile number, fixed at construction, with no base model.
 */
package com.rendator.doctor.account.register.model;

/**
 * 按手机号查找邀请人
 **/
public class SearchInviterRequestModel {

	private String mobile;

	public SearchInviterRequestModel(String mobile) {
		this.mobile = mobile;
	}
}
