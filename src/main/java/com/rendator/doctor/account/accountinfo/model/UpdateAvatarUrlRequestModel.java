/*
 * Pairs the inherited UuidToken fields with an avatar address given once to the constructor.
 */
package com.rendator.doctor.account.accountinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 修改头像：上传后得到的头像地址
 **/
public class UpdateAvatarUrlRequestModel extends UuidToken {

	private static final long serialVersionUID = 1L;
	private String avatar;

	public UpdateAvatarUrlRequestModel(String avatar) {
		this.avatar = avatar;
	}
}
