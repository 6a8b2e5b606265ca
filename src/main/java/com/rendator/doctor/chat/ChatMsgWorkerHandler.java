/*
 * Handler run on UploadThread's looper. A what of 1 carries a ChatImageItem whose image path,
 * thumbnail path and size are passed to sendImageMessage on that worker thread; other codes are
 * ignored.
 */
package com.rendator.doctor.chat;

import android.os.Handler;
import android.os.Message;

import com.rendator.widgets.photo.ChatImageItem;

class ChatMsgWorkerHandler extends Handler {

	final UploadThread thread;

	ChatMsgWorkerHandler(UploadThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ChatImageItem data = (ChatImageItem) msg.obj;
			thread.activity.sendImageMessage(data.getImagePath(), data.getThumbnailPath(), data.getImageSize());
		}
	}
}
