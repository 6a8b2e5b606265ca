/*
 * Applies send results on the handler's thread: what 0 marks the row sent (status 1), what 1 marks
 * it failed (status 2), both in chatDao and in every in-memory message with that row id, then
 * refreshes the list.
 */
package com.rendator.doctor.chat.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MessageStatusCallback implements Handler.Callback {

	final ChatMessageAdapter adapter;

	MessageStatusCallback(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 消息发送成功时
			// obj carries the row id posted by SendMessageRunnable; it is parsed from its string
			// form.
			long rowId = Long.valueOf(msg.obj.toString());
			adapter.chatDao.updateMessageStatus(1, rowId);
			for (int i = adapter.messages.size() - 1; i >= 0; --i) {
				if (adapter.messages.get(i).getRowId() == rowId) {
					adapter.messages.get(i).setStatus(1);
				}
			}
			adapter.notifyDataSetChanged();//刷新ListView，使设置生效 
			break;
		case 1:// 消息发送失败时
			long rowId2 = Long.valueOf(msg.obj.toString());
			adapter.chatDao.updateMessageStatus(2, rowId2);
			Log.i("openfire", String.valueOf(rowId2));
			for (int i = adapter.messages.size() - 1; i >= 0; --i) {
				if (adapter.messages.get(i).getRowId() == rowId2) {
					adapter.messages.get(i).setStatus(2);
				}
			}
			adapter.notifyDataSetChanged();//刷新ListView，使设置生效 
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
