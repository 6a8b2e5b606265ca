package com.rendator.doctor.common.model;

import java.io.Serializable;

public class TodoMessageModel implements Serializable {
	private static final long serialVersionUID = -1327215231380335426L;

	public static final int TODO_TYPE_ARCHIVE = 4;

	public static final int MESSAGE_TYPE_ARCHIVE_CAN_REVIEW = 40;

	private Integer id;
	private Integer todoType;
	private Object todoObj;
	private Integer msgType;
	private String msgContent;
	private Integer isRead;
	private String createTime;

	public TodoMessageModel() {

	}

	public TodoMessageModel(Integer id, Integer todoType, Object todoObj, Integer msgType, String msgContent,
			Integer isRead, String createTime) {
		super();
		this.id = id;
		this.todoType = todoType;
		this.todoObj = todoObj;
		this.msgType = msgType;
		this.msgContent = msgContent;
		this.isRead = isRead;
		this.createTime = createTime;
	}

	/**
	 * Compares only the ids. Two null ids match, and a null argument or one of another class gives
	 * false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof TodoMessageModel) {
			Integer otherId = ((TodoMessageModel) o).getId();
			result = otherId == null ? this.id == null : otherId.equals(this.id);
		}
		return result;
	}

	public String getCreateTime() {
		return createTime;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIsRead() {
		return isRead;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public Integer getMsgType() {
		return msgType;
	}
	public Object getTodoObj() {
		return todoObj;
	}
	public Integer getTodoType() {
		return todoType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}
	public void setTodoObj(Object todoObj) {
		this.todoObj = todoObj;
	}

	public void setTodoType(Integer todoType) {
		this.todoType = todoType;
	}

}
