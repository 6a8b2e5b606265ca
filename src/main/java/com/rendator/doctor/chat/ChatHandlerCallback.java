/*
 * Handler callback that applies results posted to the chat screen's handler. A what of 0, -1 or 1
 * writes a message's new status to the DAO, updates the in-memory messages with that row id and
 * refreshes the adapter. A what of 3 redraws the volume meter from VoiceRecorder's amplitude.
 */
package com.rendator.doctor.chat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rendator.doctor.chat.remote.VoiceRecorder;

import java.util.Map;

class ChatHandlerCallback implements Handler.Callback {

	final ChatMsgActivity activity;

	ChatHandlerCallback(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message handlerMessage) {
		switch (handlerMessage.what) {
		// The row id is parsed from obj's string form; a non-numeric value throws
		// NumberFormatException.
		case 0:
			long id = Long.valueOf(handlerMessage.obj.toString());
			this.activity.chatMessageDao.updateMessageStatus(1, id);
			// There is no break, so every message with this row id is updated, not only the
			// newest.
			for (int i = this.activity.messages.size() - 1; i >= 0; i--) {
				if (this.activity.messages.get(i).getRowId() == id) {
					this.activity.messages.get(i).setStatus(1);
				}
			}
			this.activity.chatAdapter.notifyDataSetChanged();
			break;
		case -1:
			long errorId = Long.valueOf(handlerMessage.obj.toString());
			this.activity.chatMessageDao.updateMessageStatus(2, errorId);
			Log.i("openfire", String.valueOf(errorId));
			for (int i = this.activity.messages.size() - 1; i >= 0; i--) {
				if (this.activity.messages.get(i).getRowId() == errorId) {
					this.activity.messages.get(i).setStatus(2);
				}
			}
			this.activity.chatAdapter.notifyDataSetChanged();
			break;
		case 1:
			@SuppressWarnings("unchecked")
			Map<String, Object> msg = (Map<String, Object>) handlerMessage.obj;
			long msgId = Long.valueOf(msg.get("rowId").toString());
			// equals(1) matches only an Integer 1; any other status, such as a Long 1 or a String,
			// takes the status 2 branch.
			if (msg.get("status").equals(1)) {
				this.activity.chatMessageDao.updateMessageStatus(1, msgId);
				for (int i = this.activity.messages.size() - 1; i >= 0; i--) {
					if (this.activity.messages.get(i).getRowId() == msgId) {
						this.activity.messages.get(i).setStatus(1);
						// On status 1 the message content is replaced by the map's url.
						this.activity.messages.get(i).setContent(msg.get("url").toString());
					}
				}
			} else {
				this.activity.chatMessageDao.updateMessageStatus(2, msgId);
				for (int i = this.activity.messages.size() - 1; i >= 0; i--) {
					if (this.activity.messages.get(i).getRowId() == msgId) {
						this.activity.messages.get(i).setStatus(2);
					}
				}
			}
			this.activity.chatAdapter.notifyDataSetChanged();
			break;
		case 3:
			int vol = (int) VoiceRecorder.getAmplitude();
			// Picks volume1 to volume7: amplitude 3 becomes volume4, 6 becomes volume7, and
			// anything from 7 up stays volume7.
			if (vol >= 7) {
				vol = 7;
			} else {
				vol++;
			}
			int resId = this.activity.getResources().getIdentifier("volume" + vol, "drawable",
					this.activity.getPackageName());
			this.activity.volumeImage.setImageResource(resId);
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
