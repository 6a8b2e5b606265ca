/*
 * Plain holder for one row of a chat group list: avatar, name, group id and member count. Each has
 * a getter and setter, and there is no other logic.
 */
package com.rendator.doctor.chat.model;

public class ChatGroupListItemInfo {
    private String avatar;
    private String name;
    private long chatGroupId;
    /**
     * Member count as supplied by whoever fills the row; nothing here recomputes it.
     */
    private int groupSize;

    public String getAvatar() {
        return avatar;
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public void setName(String name) {
        this.name = name;
    }
}
