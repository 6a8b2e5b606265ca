/*
 * Fetches the system configuration in the background and stores it on the main thread.
 * doInBackground pulls it from the server and converts it, and onPostExecute saves the result; a
 * null result saves nothing.
 */
package com.rendator.doctor;

import android.os.AsyncTask;

import com.rendator.doctor.common.model.SystemConfig;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.product.model.PullSystemConfigResult;

class SystemConfigTask extends AsyncTask<Void, Void, SystemConfig> {
	final MFileApplication application;

	SystemConfigTask(MFileApplication application) {
		this.application = application;
	}

	protected SystemConfig fetchSystemConfig(Void[] arrayOfVoid) {
		PullSystemConfigResult pullSystemConfigResult = ServerApi.pullSystemConfig();
		return this.application.convertToSystemConfig(pullSystemConfigResult);
	}

	protected void saveConfig(SystemConfig systemConfig) {
		if (systemConfig != null)
			this.application.saveSystemConfig(systemConfig);
	}

	protected SystemConfig doInBackground(Void[] params) {
		return fetchSystemConfig(params);
	}

	protected void onPostExecute(SystemConfig result) {
		saveConfig(result);
	}
}
