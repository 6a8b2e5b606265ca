package com.rendator.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DefendStopReceiver extends BroadcastReceiver {
	final DefendService service;

	DefendStopReceiver(DefendService service) {
		this.service = service;
	}

	/**
	 * Reacts only to the two kill-all actions. The restart timer is cancelled and restartDisabled
	 * is set before stopSelf. An intent without an action ends up in the catch.
	 */
	public void onReceive(Context context, Intent intent) {
		try {
			if ((intent.getAction().equals("com.rendator.doctor.service.killall"))
					|| (intent.getAction().equals("com.rendator.doctor.service.killallforlogout"))) {
				if (this.service.restartTimer != null)
					this.service.restartTimer.cancel();
				this.service.restartDisabled = true;
				this.service.stopSelf();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
