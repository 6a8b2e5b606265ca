/*
 * Background task that loads the next older page of 20 messages and puts it in front of the chat
 * list. On API 18 and up it shows a loading header while it runs.
 */
package com.rendator.doctor.chat;

import android.os.AsyncTask;
import android.os.Build;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rendator.doctor.chat.model.ChatMessage;

import java.util.List;

class LoadMoreTask extends AsyncTask<Void, Void, List<ChatMessage>> {

	private final RelativeLayout headerLayout;

	final ChatMsgActivity activity;

	LoadMoreTask(ChatMsgActivity activity, RelativeLayout headerLayout) {
		this.activity = activity;
		this.headerLayout = headerLayout;
	}

	@Override
	protected List<ChatMessage> doInBackground(Void... params) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// The one-second pause only applies on API 18 and up; if interrupted, the
				// exception is logged and the load still runs.
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Asks for page pageOffset + 1, which advances only when a page comes back non-empty, so
		// an empty result asks for the same page next time.
		return activity.chatMessageDao.getChatMessages(activity.chatInfo.getUuid(), activity.chatType,
				activity.pageOffset + 1, 20);
	}

	@Override
	protected void onPreExecute() {
		activity.messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			activity.messageList.addHeaderView(headerLayout);
		}
	}

	@Override
	protected void onPostExecute(List<ChatMessage> result) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			activity.messageList.removeHeaderView(headerLayout);
		}
		if (result.size() > 0) {
			activity.messages.addAll(0, result);
			activity.messageList.setAdapter(activity.messageList.getAdapter());
			// Setting the same adapter again rebuilds the list. Selecting result.size() - 1 keeps
			// the reader in place: after 20 older messages, row 19 is the last new one, just above
			// the old first message.
			activity.messageList.setSelection(result.size() - 1);
			activity.pageOffset++;
		}
		// Cleared even when nothing loaded, so another load can start.
		activity.loadingMore = false;
	}

}
