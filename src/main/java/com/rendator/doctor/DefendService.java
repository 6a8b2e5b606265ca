package com.rendator.doctor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Timer;

public class DefendService extends Service {

	Timer killTimer = null;
	boolean restartOnDestroy = false;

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
		killTimer = new Timer();
		// The restart task first runs after 100 ms, then every 100 ms until onDestroy cancels the
		// timer.
		killTimer.schedule(new DefendRestartTask(this), 100, 100);

	}

	@Override
	public void onDestroy() {
		if (killTimer != null) {
			killTimer.cancel();
		}
		unregisterReceiver(killReceiver);
		// Unless restartOnDestroy has been set, destroying this service starts OpenFireService.
		if (!restartOnDestroy) {
			Intent intent = new Intent(this,
					OpenFireService.class);
			startService(intent);
		}
		super.onDestroy();
	}

}
