package com.rendator.doctor.chat.model;

import java.util.List;

/**
 * A chat group with its member list.
 */
public class ChatGroup extends ChatGroupInfo {

    private List<ChatGroupMember> chatGroupMembers;

    public ChatGroup() {
    }

    /**
     * The group just created by the current user: the request's name and members under the id the
     * server assigned.
     */
    public ChatGroup(CreateChatGroupParam param, long chatGroupId) {
        setChatGroupId(chatGroupId);
        setChatGroupName(param.getChatGroupName());
        setChatGroupManagerId(param.getUuid());
        setChatGroupMembers(param.getChatGroupMembers());
        for (ChatGroupMember member : chatGroupMembers) {
            member.setChatGroupId(chatGroupId);
        }
    }

    /**
     * Member names joined by commas, e.g. "A,B".
     */
    public static String buildGroupName(List<ChatGroupMember> members) {
        StringBuilder sb = new StringBuilder();
        for (ChatGroupMember member : members) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(member.getMemberName());
        }
        return sb.toString();
    }

    public List<ChatGroupMember> getChatGroupMembers() {
        return chatGroupMembers;
    }

    public void setChatGroupMembers(List<ChatGroupMember> chatGroupMembers) {
        this.chatGroupMembers = chatGroupMembers;
    }
}
