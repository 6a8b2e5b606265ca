/*
 * Reacts to the chat connection's state. A stream conflict logs the user out, any other error
 * starts a reconnect timer, and a reconnection long after login posts a message to the service.
 */
package com.rendator.doctor;

import android.content.Intent;
import android.os.Message;

import java.util.Timer;

import org.jivesoftware.smack.ConnectionListener;

class OpenFireConnectionListener implements ConnectionListener {
	final OpenFireService service;

	OpenFireConnectionListener(OpenFireService service) {
		this.service = service;
	}

	public void connectionClosed() {

	}

	public void connectionClosedOnError(Exception exception) {
		// A conflict means the same account logged in elsewhere. The logout flag makes the
		// reconnect and start tasks do nothing, the broadcast stops the services and clears user
		// data, and message 5000 opens the login screen.
		if ("stream:error (conflict)".equals(exception.getMessage())) {
			// 在其他地方登录；
			MFileApplication.getInstance().setLogoutFlag(true);
			// 关闭所有service;
			this.service.sendBroadcast(new Intent().setAction("com.rendator.doctor.service.killallforlogout"));

			Message message = new Message();
			message.what = 5000;
			this.service.messageHandler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 2000;
			this.service.messageHandler.sendMessage(message);

			// Cancelling the previous timer first keeps a single retry loop; the new loop tries at
			// once and then every 5000 ms until a login authenticates.
			if (this.service.pendingTimer != null) {
				this.service.pendingTimer.cancel();
			}
			this.service.pendingTimer = new Timer();
			this.service.pendingTimer.schedule(new OpenFireReconnectTask(this), 0L, 5000L);
		}
	}

	// retry
	public void reconnectingIn(int i) {
	}

	public void reconnectionFailed(Exception exception) {
	}

	// success
	public void reconnectionSuccessful() {
		// lastActivityTime is set at login, and message 3000 is sent only when more than 10000 ms
		// have passed since then.
		long l = System.currentTimeMillis() - this.service.lastActivityTime;
		if (l > 10000) {
			Message message = new Message();
			message.what = 3000;
			this.service.messageHandler.sendMessage(message);
		}

	}
}
