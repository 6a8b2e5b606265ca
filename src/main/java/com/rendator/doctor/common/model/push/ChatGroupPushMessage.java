/*
 * Carries a chat-group push event: an event type, the group id and name, the operator's id and
 * name, and a list of member entries. Members are held as GroupMemberForPush copies, not as
 * ChatGroupMember objects. All fields are plain values set through setters, and groupMembers stays
 * null until one is set.
 */
package com.rendator.doctor.common.model.push;

import com.rendator.doctor.chat.model.ChatGroupMember;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupPushMessage {
	
	/**
	 * These are the values for the type field, but the class does not check that type is one of
	 * them.
	 */
	public static final int TYPE_CREATE = 0;
	public static final int TYPE_MEMBER_DELETE = 1;
	public static final int TYPE_MEMBER_ADD = 2;
	public static final int TYPE_MEMBER_QUIT = 3;
	public static final int TYPE_INFOCHANGE = 4;
	
	
	private int type;
	private long chatGroupId;
	private String chatGroupName;
	private String operatorId;
	private String operatorName;
	private List<GroupMemberForPush> groupMembers;

	/**
	 * Rebuilds groupMembers as copies of the given members only when the list holds at least one
	 * entry. For null or empty input, the previous groupMembers value is kept.
	 */
	private void constructGroupMembers(List<ChatGroupMember> members) {
		if (members != null && members.size() >= 1) {
			groupMembers = new ArrayList<GroupMemberForPush>();
			for (ChatGroupMember member : members) {
				groupMembers.add(new GroupMemberForPush(member));
			}
		}
	}

	public long getChatGroupId() {
		return chatGroupId;
	}

	public String getChatGroupName() {
		return chatGroupName;
	}

	public List<GroupMemberForPush> getGroupMembers() {
		return groupMembers;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}


	public int getType() {
		return type;
	}

	public void setChatGroupId(long chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public void setChatGroupName(String chatGroupName) {
		this.chatGroupName = chatGroupName;
	}

	public void setGroupMembers(List<GroupMemberForPush> groupMembers) {
		this.groupMembers = groupMembers;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setType(int type) {
		this.type = type;
	}

}
