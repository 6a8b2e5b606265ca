/*
 * Registers a receiver for the two kill-all actions and runs DefendRestartTask every 100 ms,
 * starting 100 ms after creation. When destroyed, it stops the timer and unregisters the receiver,
 * then starts OpenFireService unless restartDisabled is true.
 */
package com.rendator.doctor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Timer;

public class DefendService extends Service {

	Timer restartTimer = null;
	/**
	 * restartDisabled is read only in onDestroy.
	 */
	boolean restartDisabled = false;

	private final BroadcastReceiver killReceiver = new DefendStopReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rendator.doctor.service.killall");
		intentFilter.addAction("com.rendator.doctor.service.killallforlogout");
		registerReceiver(killReceiver, intentFilter);
		restartTimer = new Timer();
		// The task keeps running until onDestroy cancels the timer.
		restartTimer.schedule(new DefendRestartTask(this), 100, 100);

	}

	@Override
	public void onDestroy() {
		if (restartTimer != null) {
			// The timer is cancelled first, so no restart task runs while the service is being
			// torn down.
			restartTimer.cancel();
		}
		unregisterReceiver(killReceiver);
		// Unless restartDisabled has been set, destroying this service starts OpenFireService.
		if (!restartDisabled) {
			Intent intent = new Intent(this,
					OpenFireService.class);
			startService(intent);
		}
		super.onDestroy();
	}

}
