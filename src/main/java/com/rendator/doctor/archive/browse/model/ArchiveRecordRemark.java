/*
 * Models one remark on an archive record, with its sender, its optional recipient, its read and
 * delete flags and its content, and is Serializable so it can be passed between components.
 * Equality depends only on remarkId. Two helpers test whether a recipient id is set and whether
 * its display name still has to be filled in. The record is held both as an object and as a
 * separate id, and the setters don't keep these two in step.
 */
package com.rendator.doctor.archive.browse.model;

import android.text.TextUtils;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.io.Serializable;

/**
 * 档案备注类
 *
 */
public class ArchiveRecordRemark implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized remarks readable after the class changes, as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = -5656420060537714265L;

	/**
     * 档案信息
     */
    private ArchiveRecord archiveRecord;

    /**
     * 档案信息id
     */
    private long archiveRecordId;

    /**
     *  是否已删除
     */
    private int delFlag;

    /**
     * 发起方用户头像
     */
    private String fromUserAvatar;

    /**
     * 发起方用户id
     */
    private String fromUserId;

    /**
     * 发起方用户姓名
     */
    private String fromUserName;

    /**
     * 发起方用户类型
     */
    private int fromUserType;

    /**
     * 已阅读标记
     */
    private int isRead;

    /**
     * 批注内容
     */
    private String remarkContent;

    /**
     * 批注内容类型
     */
    private int remarkContentType;

    /**
     * id
     */
    private long remarkId;

    /**
     * 接收方用户id
     */
    private String toUserId;

    /**
     * 接收方用户姓名
     */
    private String toUserName;

    /**
     * 接收方用户类型
     */
    private int toUserType;

    /**
     * 更新时间
     */
    private String updateTime;


    /**
     * Two remarks are equal when their remarkId values match, whatever their content, so list
     * lookups and removals match by id.
     */
    @Override
    public boolean equals(Object o){
        // The cast is unchecked: a null argument throws NullPointerException on the field access,
        // and a non-remark argument throws ClassCastException.
        ArchiveRecordRemark rhs=(ArchiveRecordRemark)o;
        boolean re=this.remarkId==rhs.remarkId;
        return re;
    }

    public ArchiveRecord getArchiveRecord() {
        return archiveRecord;
    }

    public long getArchiveRecordId() {
        return archiveRecordId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public int getRemarkContentType() {
        return remarkContentType;
    }

    public long getRemarkId() {
        return remarkId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getToUserType() {
        return toUserType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * True only when toUserId is neither null nor empty. TextUtils.isEmpty treats both the same
     * way.
     */
    public boolean hasToUser(){
        return !TextUtils.isEmpty(getToUserId());
    }

    /**
     * True when a recipient id is present but its name is null or empty, which tells the caller it
     * must look up the name and set it with setToUserName.
     */
    public boolean needSetToUserName(){
        return !TextUtils.isEmpty(getToUserId()) && TextUtils.isEmpty(getToUserName());
    }

    /**
     * Only the object is set here; archiveRecordId keeps its own value.
     */
    public void setArchiveRecord(ArchiveRecord archiveRecord) {
        this.archiveRecord = archiveRecord;
    }

    public void setArchiveRecordId(long archiveRecordId) {
        this.archiveRecordId = archiveRecordId;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setRemarkContentType(int remarkContentType) {
        this.remarkContentType = remarkContentType;
    }

    public void setRemarkId(long remarkId) {
        this.remarkId = remarkId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
