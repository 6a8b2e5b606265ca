package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.model.UuidToken;

import java.util.TimerTask;

class OpenFireStartTask extends TimerTask {
	final OpenFireService service;

	OpenFireStartTask(OpenFireService service) {
		this.service = service;
	}

	/**
	 * Does nothing once the user is logged out. Otherwise it starts the data-load and defend
	 * services, which does not duplicate already-running instances, and then logs in to the chat
	 * server when a token is stored.
	 */
	public void run() {
		if (!MFileApplication.getInstance().getLogoutFlag()) {
			this.service.startService(new Intent(this.service, DataLoadService.class));
			this.service.startService(new Intent(this.service, DefendService.class));
			UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
			if (uuidToken == null)
				return;
			XmppManager.getInstance().login(uuidToken.getUuid(),
					MFileApplication.getInstance().getPassWordMd5());
		}
	}
}
