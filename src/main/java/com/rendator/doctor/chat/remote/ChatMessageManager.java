/*
 * Wraps the local chat message store for callers: it reads the total unread count, stores a
 * message and fetches batches of recent conversations.
 */
package com.rendator.doctor.chat.remote;

import android.content.Context;

import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;

import java.util.List;

public class ChatMessageManager
{
	private final Context context;

	private final ChatMessageDao chatStore;
	
	private final DoctorDao doctorStore;
	
	private final PatientDao patientStore;

	public ChatMessageManager(Context context)
	{
		this.context = context;
		this.chatStore = new ChatMessageDao(context);
		this.doctorStore = new DoctorDao(context);
		this.patientStore = new PatientDao(context);
	}

	public int getUnreadCount() 
	{
		return this.chatStore.getTotalUnreadCount();
	}
	
	/**
	 * Inserts with the flag value 1, then writes the returned row id back onto the same object and
	 * returns it, so callers can keep using their own instance afterwards.
	 */
	public ChatMessage saveMessage(ChatMessage chatMessage)
	{
		long messageId = chatStore.insertMessage(chatMessage, 1);
		chatMessage.setRowId(messageId);
		return chatMessage; 
	}
	
	// 近期消息
	public List<ChatMsgRecentEntity> getRecentMessages(int maxRows, int last_msg_id)
	{
		return chatStore.getRecentChats(maxRows, last_msg_id);
	}
	
	// 近期消息
	public List<ChatMsgRecentEntity> getRecentMessagesPaged(int maxRows, int last_msg_id) 
	{
		return chatStore.getRecentChatsSimple(maxRows, last_msg_id);
	}
}
