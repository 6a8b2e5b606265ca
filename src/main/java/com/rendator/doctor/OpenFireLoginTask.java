/*
 * Logs in to the chat server with the stored token's uuid and password hash, then wires the
 * connection to the service. It adds the service's connection listener plus two packet listeners,
 * one for non-normal messages and one for normal ones.
 */
package com.rendator.doctor;

import android.util.Log;

import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.model.UuidToken;

class OpenFireLoginTask implements Runnable {
	final OpenFireService service;

	OpenFireLoginTask(OpenFireService service) {
		this.service = service;
	}

	public void run() {
		Log.i("openfire", "login");

		try {
			// login
			UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
			XmppManager.getInstance().login(uuidToken.getUuid(),
					MFileApplication.getInstance().getPassWordMd5());

			// Records the login time that reconnectionSuccessful compares against.
			this.service.lastActivityTime = System.currentTimeMillis();

			// add listener on connection
			XmppManager.getInstance().getConnection()
					.addConnectionListener(this.service.connectionListener);

			// ChatPacketListener
			XmppManager
					.getInstance()
					.getConnection()
					.addPacketListener(
							new ChatPacketListener(this),
							new NonNormalMessageFilter(this));

			// NormalPacketListener
			XmppManager
					.getInstance()
					.getConnection()
					.addPacketListener(
							new NormalPacketListener(this),
							new NormalMessageFilter(this));

		} catch (Exception exception) {
			// Any exception is only printed, with no retry here; listeners after the failing step
			// stay unregistered.
			exception.printStackTrace();
		}
	}
}
