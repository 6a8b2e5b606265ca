/*
 * Shows the crash message toast from its own thread while the crash is being handled.
 */
package com.rendator.doctor.common.util.error;

import android.os.Looper;
import android.widget.Toast;

import com.rendator.doctor.R;

class ToastThread extends Thread {
	final CrashHandler crashHandler;

	ToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		// Toast needs a Looper on this thread; loop() then keeps serving it and does not return.
		Looper.prepare();
		Toast.makeText(crashHandler.context, crashHandler.context.getString(R.string.crash_error_info), 
				Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
