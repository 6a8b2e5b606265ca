/*
 * Serializable record of one member of a chat group: group id, member id, name, avatar, member
 * type, deletion flag and update time. ChatMessage reads member ids and names to build notice
 * text. ChatToInfo counts the members whose delete flag is 0.
 */
package com.rendator.doctor.chat.model;

import java.io.Serializable;

public class ChatGroupMember implements Serializable{

    /**
     * Value for memberType. Being 0, it equals the int default, so a member whose type was never
     * set reads as this type.
     */
    public static final int MEMBER_TYPE_DOCTOR = 0;

    private static final long serialVersionUID = 661375186398680666L;

    private long chatGroupId;

    /**
     * ChatToInfo treats 0 as a member still in the group; any other value is not counted.
     */
    private int delFlag;

    private String memberAvatar;

    /**
     * ChatMessage calls equals on this value against the current user's uuid, so it must be
     * non-null there.
     */
    private String memberId;

    private String memberName;

    /**
     * 群成员类型
     */
    private int memberType;

    private String updateTime;

    public ChatGroupMember() {

    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getMemberAvatar() {
        return memberAvatar;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
