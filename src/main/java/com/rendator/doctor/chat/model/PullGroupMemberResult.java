/*
 * Pairs a pull time string with a list of ChatGroupMember entries; the class only stores them.
 */
package com.rendator.doctor.chat.model;

import java.util.List;

public class PullGroupMemberResult {

    private String pullTime;
    /**
     * Stays null until set, so code that iterates it must check first.
     */
    private List<ChatGroupMember> chatGroupMemberList;

    public PullGroupMemberResult() {

    }

    public List<ChatGroupMember> getChatGroupMemberList() {
        return chatGroupMemberList;
    }

    public String getPullTime() {
        return pullTime;
    }

    public void setChatGroupMemberList(List<ChatGroupMember> chatGroupMemberList) {
        this.chatGroupMemberList = chatGroupMemberList;
    }

    public void setPullTime(String pullTime) {
        this.pullTime = pullTime;
    }
}
