/*
 * Serializable value object that carries one chat message: its text content, content type, chat
 * type, date string, and the sender and recipient uuids. It can be built field by field or copied
 * from a ChatMessage. Every field also has a plain getter and setter.
 */
package com.rendator.doctor.chat.model;

import java.io.Serializable;

/** 聊天消息的传送内容 */

public class SmackMessageBody implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = -8605048326881066506L;
	/**
	 * 聊天内容
	 */
	private String content;
	/**
	 * 内容类别
	 */
	private int type;
	/**
	 * 日期
	 */
	private String date;

	private String uuidTo;
	private String uuidFrom;
	private int chatType;

	public SmackMessageBody(int type, int chatType, String date, String content, String uuidFrom, String uuidTo) {
		this.type = type;
		this.chatType = chatType;
		this.date = date;
		this.content = content;
		this.uuidFrom = uuidFrom;
		this.uuidTo = uuidTo;
	}

	/**
	 * Copies all six fields straight from the ChatMessage getters; a null message throws
	 * NullPointerException.
	 */
	public SmackMessageBody(ChatMessage message) {
		this.type = message.getType();
		this.chatType = message.getChatType();
		this.date = message.getDate();
		this.content = message.getContent();
		this.uuidFrom = message.getUuidFrom();
		this.uuidTo = message.getUuidTo();
	}

	public int getChatType() {
		return chatType;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getType() {
		return type;
	}

	public String getUuidFrom() {
		return uuidFrom;
	}

	public String getUuidTo() {
		return uuidTo;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUuidFrom(String uuidFrom) {
		this.uuidFrom = uuidFrom;
	}

	public void setUuidTo(String uuidTo) {
		this.uuidTo = uuidTo;
	}

}
