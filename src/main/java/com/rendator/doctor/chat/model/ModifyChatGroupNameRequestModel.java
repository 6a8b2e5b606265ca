/*
 * Request data for renaming a chat group. It inherits identity fields from UuidToken and adds the
 * group id and the new name.
 */
package com.rendator.doctor.chat.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Has only the implicit no-argument constructor, so the inherited uuid and token are not filled
 * here.
 */
public class ModifyChatGroupNameRequestModel extends UuidToken {

    private static final long serialVersionUID = -119806908298827090L;

    private long chatGroupId;

    private String chatGroupName;

    public long getChatGroupId() {
        return chatGroupId;
    }

    public String getChatGroupName() {
        return chatGroupName;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setChatGroupName(String chatGroupName) {
        this.chatGroupName = chatGroupName;
    }
}
