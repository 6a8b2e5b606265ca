/*
 * Describes one chat group: id, manager, name, type, timestamps and a deletion flag. Its one piece
 * of logic picks the name to display. That is the group's own name, or a second name field when
 * the own name is null or empty.
 */
package com.rendator.doctor.chat.model;

public class ChatGroupInfo {

    /**
     * Value for chatGroupManagerType. Since it is 0, the int default, a newly built object already
     * reports this manager type.
     */
    public static final int GROUP_MANAGER_TYPE_DOCTOR = 0;

    /**
     * Value for chatGroupType. Being 0, it also matches a fresh object's default.
     */
    public static final int GROUP_TYPE_DOCTOR = 0;

    private long chatGroupId;

    private String chatGroupManagerId;

    private String chatGroupName;

	/**
	 * Fallback that getChatGroupNameWithProgress returns when chatGroupName is null or "".
	 */
	private String chatGroupNameEmpty;


	/**
     * 群管理者类型
     */
    private int chatGroupManagerType;

    /**
     * 群组类型
     */
    private int chatGroupType;

    private String createTime;

    private int delFlag;

    private String updateTime;

    public ChatGroupInfo() {

    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public String getChatGroupManagerId() {
        return chatGroupManagerId;
    }

    public int getChatGroupManagerType() {
        return chatGroupManagerType;
    }

    public String getChatGroupName() {
        return chatGroupName;
    }

    public String getChatGroupNameEmpty() {
        return chatGroupNameEmpty;
    }

    /**
     * The name to show: the group's own name, or the one built from its members when it has none.
     */
    public String getChatGroupNameWithProgress() {
        // Example: a name of "" with a fallback of "A,B" gives "A,B". A name of "Ward 3" gives
        // "Ward 3" whatever the fallback holds. A null fallback can still be returned.
        return chatGroupName == null || chatGroupName.equals("") ? chatGroupNameEmpty : chatGroupName;
    }

    public int getChatGroupType() {
        return chatGroupType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setChatGroupId(Long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setChatGroupManagerId(String chatGroupManagerId) {
        this.chatGroupManagerId = chatGroupManagerId;
    }

    public void setChatGroupManagerType(int chatGroupManagerType) {
        this.chatGroupManagerType = chatGroupManagerType;
    }

    public void setChatGroupName(String chatGroupName) {
        this.chatGroupName = chatGroupName;
    }

    public void setChatGroupNameEmpty(String chatGroupNameEmpty) {
        this.chatGroupNameEmpty = chatGroupNameEmpty;
    }

    public void setChatGroupType(int chatGroupType) {
        this.chatGroupType = chatGroupType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
