/*
 * Pairs the inherited UuidToken fields with a title that is only written, through setTitle.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改职称
 **/
public class UpdateDoctorTitleRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}
}
