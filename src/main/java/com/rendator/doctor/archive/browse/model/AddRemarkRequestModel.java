/*
 * Carries the fields of a request that adds a remark to an archive record: the record id, the
 * remark content and its type, and the sending and receiving user. It extends UuidToken and
 * declares a serialVersionUID, and holds no logic beyond plain accessors.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.common.model.UuidToken;

public class AddRemarkRequestModel extends UuidToken {

    private static final long serialVersionUID = -3221823924680529336L;

    /**
     * Boxed, so it stays null until set. A caller can therefore tell an unset id apart from 0.
     */
    private Long archiveRecordId;

    /**
     * 发起方用户类型
     */
    private Integer fromUserType;

    /**
     * 批注内容
     */
    private String remarkContent;

    /**
     * 批注内容类型
     */
    private int remarkContentType;

    /**
     * 接收方用户id
     */
    private String toUserId;

    /**
     * 接收方用户类型
     */
    private Integer toUserType;
    public Long getArchiveRecordId() {
        return archiveRecordId;
    }

    public Integer getFromUserType() {
        return fromUserType;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    /**
     * Primitive, unlike the boxed fields, so it reads 0 when never set rather than null.
     */
    public int getRemarkContentType() {
        return remarkContentType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public Integer getToUserType() {
        return toUserType;
    }

    public void setArchiveRecordId(Long archiveRecordId) {
        this.archiveRecordId = archiveRecordId;
    }

    public void setFromUserType(Integer fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setRemarkContentType(int remarkContentType) {
        this.remarkContentType = remarkContentType;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserType(Integer toUserType) {
        this.toUserType = toUserType;
    }
}
