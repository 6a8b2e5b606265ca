/*
 * Holds a chat-group member's id, type and name for push messages. It is either filled through
 * setters after the no-argument constructor or copied from a ChatGroupMember.
 */
package com.rendator.doctor.common.model.push;

import com.rendator.doctor.chat.model.ChatGroupMember;

public class GroupMemberForPush {
	
	private String memberId;

	private int memberType;

	private String memberName;

	public GroupMemberForPush() {}

	/**
	 * The three fields are copied once at construction, so later reassignments on member are not
	 * reflected here. member must be non-null.
	 */
	public GroupMemberForPush(ChatGroupMember member) {
		this.memberId = member.getMemberId();
		this.memberType = member.getMemberType();
		this.memberName = member.getMemberName();
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

}
