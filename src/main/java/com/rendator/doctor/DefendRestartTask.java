/*
 * On each timer run, starts OpenFireService; if it is already running, startService only delivers
 * another start command.
 */
package com.rendator.doctor;

import android.content.Intent;

import java.util.TimerTask;

class DefendRestartTask extends TimerTask {
	final DefendService service;

	DefendRestartTask(DefendService service) {
		this.service = service;
	}

	// 一直保持Openfire service开启；
	public void run() {
		Intent intent = new Intent(this.service, OpenFireService.class);
		this.service.startService(intent);
	}
}
