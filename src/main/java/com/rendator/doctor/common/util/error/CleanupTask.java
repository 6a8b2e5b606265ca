/*
 * Runnable that uploads every file in the crash directory with the current session token, deleting
 * each file only after its upload succeeds.
 */
package com.rendator.doctor.common.util.error;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.network.ServerApi;

import java.io.File;

class CleanupTask implements Runnable {
	final CrashHandler crashHandler;

	CleanupTask(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		File dir = new File(StoragePaths.crashDir);
		File[] reportFiles = dir.listFiles();
		if (reportFiles != null && reportFiles.length != 0) {
			for (File reportFile : reportFiles) {
				boolean uploadCrashFile = ServerApi.uploadCrashFile(reportFile, MFileApplication.getInstance().getUuidToken());
				// A file whose upload fails stays on disk and is tried again the next time a
				// cleanup runs.
				if (uploadCrashFile)
					reportFile.delete();
			}
		}
	}

}
