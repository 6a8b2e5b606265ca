/*
 * Stops OpenFireService when a broadcast arrives. Both timers are cancelled and defendDisabled is
 * set before stopSelf, and only the killallforlogout action also clears user data.
 */
package com.rendator.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OpenFireStopReceiver extends BroadcastReceiver { // 收到广播后关闭OpenFire的service；
	final OpenFireService service;

	OpenFireStopReceiver(OpenFireService service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		try {	
			if (this.service.pollTimer != null)
				this.service.pollTimer.cancel();
			if (this.service.pendingTimer != null)
				this.service.pendingTimer.cancel();
			this.service.defendDisabled = true;

			if (intent.getAction().equals("com.rendator.doctor.service.killallforlogout")) {
				MFileApplication.getInstance().clearUserData();
			}
			this.service.stopSelf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
