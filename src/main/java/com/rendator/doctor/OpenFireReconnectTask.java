package com.rendator.doctor;

import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.model.UuidToken;

import java.util.TimerTask;

class OpenFireReconnectTask extends TimerTask {
	final OpenFireConnectionListener listener;

	OpenFireReconnectTask(OpenFireConnectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Each tick tries to log in again. The first authenticated tick cancels the timer. Once the
	 * logout flag is set, or while no token is stored, ticks still fire but do nothing.
	 */
	public void run() {
		if (!MFileApplication.getInstance().getLogoutFlag()) {
			UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
			if (uuidToken == null)
				return;
			XmppManager.getInstance().login(uuidToken.getUuid(), MFileApplication.getInstance().getPassWordMd5());
			if (XmppManager.getInstance().getConnection().isAuthenticated())
				this.listener.service.pendingTimer.cancel();
		}
	}
}
