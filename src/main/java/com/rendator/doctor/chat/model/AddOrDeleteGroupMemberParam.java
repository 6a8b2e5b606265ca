/*
 * Holds a request to add members to a chat group or remove them from it. It carries the caller's
 * identity from UuidToken, a group id and a list of members.
 */
package com.rendator.doctor.chat.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class AddOrDeleteGroupMemberParam extends UuidToken {

    private long chatGroupId;

    private List<ChatGroupMember> chatGroupMembers;

    public AddOrDeleteGroupMemberParam(){

    }

    /**
     * Copies uuid and token from the given UuidToken so the request carries the same identity. The
     * group id and the members are left to their setters.
     */
    public AddOrDeleteGroupMemberParam(UuidToken uuidToken){
        this.uuid = uuidToken.getUuid();
        this.token = uuidToken.getToken();
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public List<ChatGroupMember> getChatGroupMembers() {
        return chatGroupMembers;
    }

    public void setChatGroupMembers(List<ChatGroupMember> chatGroupMembers) {
        this.chatGroupMembers = chatGroupMembers;
    }
}
