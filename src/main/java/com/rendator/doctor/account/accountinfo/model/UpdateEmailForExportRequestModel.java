/*
 * The request body carrying only the export email address alongside the UuidToken session fields.
 * There is just the default constructor, so the address goes in through setEmailForExport.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 保存个人中心接受导出的邮箱的model
 * 
 * @param emailForExport
 *                 修改的导出邮箱地址
 *                 
 **/
public class UpdateEmailForExportRequestModel extends UuidToken {

	private static final long serialVersionUID = 2913432387154675558L;

	private String emailForExport;

	public String getEmailForExport() {
		return emailForExport;
	}

	public void setEmailForExport(String emailForExport) {
		this.emailForExport = emailForExport;
	}
}
