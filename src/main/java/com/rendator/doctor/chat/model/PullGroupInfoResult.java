/*
 * Pairs a pull time string with a list of ChatGroupInfo entries; the class only stores them.
 */
package com.rendator.doctor.chat.model;

import java.util.List;

public class PullGroupInfoResult {

    /**
     * Kept as text; this class neither parses nor checks its format.
     */
    private String pullTime;
    private List<ChatGroupInfo> chatGroupInfoList;

    public PullGroupInfoResult() {

    }

    public List<ChatGroupInfo> getChatGroupInfoList() {
        return chatGroupInfoList;
    }

    public String getPullTime() {
        return pullTime;
    }

    public void setChatGroupInfoList(List<ChatGroupInfo> chatGroupInfoList) {
        this.chatGroupInfoList = chatGroupInfoList;
    }

    public void setPullTime(String pullTime) {
        this.pullTime = pullTime;
    }
}
