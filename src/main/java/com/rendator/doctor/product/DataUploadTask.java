/*
 * Uploads the exported database and preferences files off the main thread with the current uuid
 * token, then reports the result. onPreExecute shows the activity's progress dialog, and
 * doInBackground calls ServerApi.uploadLocalStorage. onPostExecute then closes the dialog,
 * re-enables the upload entry, deletes both files and shows a toast.
 */
package com.rendator.doctor.product;

import android.os.AsyncTask;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.network.ServerApi;

import java.io.File;

class DataUploadTask extends AsyncTask<Void, Void, Boolean> {
	
	final AboutMFileActivity activity;
	private final File dataFile;
	private final File archiveFile;

	DataUploadTask(AboutMFileActivity activity, File dataFile, File archiveFile) {
		super();
		this.activity = activity;
		this.dataFile = dataFile;
		this.archiveFile = archiveFile;
	}

	protected Boolean doUpload(Void... param) {
		return ServerApi.uploadLocalStorage(dataFile, archiveFile, MFileApplication.getInstance().getUuidToken());
	}

	protected void onUploadFinished(Boolean success) {
		this.activity.questionText.setClickable(true);
		this.activity.mfileSendProgress.cancel();
		// Both files are deleted whether or not the upload worked, so a retry must export them
		// again, which uploadData does on each call.
		dataFile.delete();
		archiveFile.delete();
		if (success) {
			// The toasts use the application instance as their context, not the activity.
			Toast.makeText(MFileApplication.getInstance(), "数据文件上传成功！", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(MFileApplication.getInstance(), "数据文件上传失败,请重新上传！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return doUpload(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onUploadFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.mfileSendProgress.show();
	}
}
