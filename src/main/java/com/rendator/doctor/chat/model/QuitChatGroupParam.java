/*
 * Request data for leaving a chat group: the caller's uuid and token plus the group id.
 */
package com.rendator.doctor.chat.model;

import com.rendator.doctor.common.model.UuidToken;

public class QuitChatGroupParam extends UuidToken {

	/**
	 * A boxed Long, unlike the primitive ids elsewhere, so it reads null until set.
	 */
	private Long chatGroupId;

	public QuitChatGroupParam() {

	}

	public QuitChatGroupParam(UuidToken uuidToken) {
		this.uuid = uuidToken.getUuid();
		this.token = uuidToken.getToken();
	}

	public Long getChatGroupId() {
		return chatGroupId;
	}

	public void setChatGroupId(Long chatGroupId) {
		this.chatGroupId = chatGroupId;
	}
}
