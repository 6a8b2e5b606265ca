/*
 * Result holder with a single field, the id of the created chat group.
 */
package com.rendator.doctor.chat.model;

public class CreateChatGroupResult {
    private long chatGroupId;

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }
}
