/*
 * Worker thread whose run binds a ChatMsgWorkerHandler to the thread's own Looper; handler stays
 * null until run has reached that point.
 */
package com.rendator.doctor.chat;

import android.os.Handler;
import android.os.Looper;

class UploadThread extends Thread {

	public Handler handler;
	final ChatMsgActivity activity;

	UploadThread(ChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new ChatMsgWorkerHandler(this);
		Looper.loop();
	}

}
