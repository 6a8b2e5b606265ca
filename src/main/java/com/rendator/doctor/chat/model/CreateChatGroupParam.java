/*
 * Request data for creating a chat group: the caller's uuid and token from UuidToken, plus a name
 * and the initial members.
 */
package com.rendator.doctor.chat.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class CreateChatGroupParam extends UuidToken {

	private List<ChatGroupMember> chatGroupMembers;

	private String chatGroupName;

	/**
	 * The only constructor. It copies uuid and token, so the members and name must come from the
	 * setters.
	 */
	public CreateChatGroupParam(UuidToken uuidToken) {
		this.uuid = uuidToken.getUuid();
		this.token = uuidToken.getToken();
	}

	public List<ChatGroupMember> getChatGroupMembers() {
		return chatGroupMembers;
	}

	public String getChatGroupName() {
		return chatGroupName;
	}

	public void setChatGroupMembers(List<ChatGroupMember> chatGroupMembers) {
		this.chatGroupMembers = chatGroupMembers;
	}

	public void setChatGroupName(String chatGroupName) {
		this.chatGroupName = chatGroupName;
	}
}
