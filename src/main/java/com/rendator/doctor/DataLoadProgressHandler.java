/*
 * Shows data-load progress on the activity: message 1000 redraws the bar and percentage text from
 * activity.progress, and message 2000 marks loading complete and calls finishLoading.
 */
package com.rendator.doctor;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class DataLoadProgressHandler implements Handler.Callback{
	final DataLoadActivity activity;
	DataLoadProgressHandler(DataLoadActivity act) {
		activity = act;
	}
	
	public boolean handleMessage(Message message) {
		System.out.println("progress:" + activity.progress);
		switch(message.what) {
		// 加载进度更新
		case 1000:
			if (activity.progress >= 100F) {
				activity.progressBar.setProgress(1000);
				activity.progressText.setText("加载完成100%");
			} else {
				// progress runs on a 0–100 scale and the bar on 0–1000; the cast truncates before
				// scaling, so 42.7 sets the bar to 420 and prints 42.70%.
				activity.progressBar.setProgress((int) activity.progress * 10);
				activity.progressText.setText("加载数据中(" + new DecimalFormat("#.00").format(activity.progress * 1.0 / 1000.0 * 1000.0) + "%)");
			}
			break;
		case 2000:
			activity.progressText.setText("加载完成100%");
			activity.progressBar.setProgress(1000);
			//加载完毕，可以关闭界面
			activity.finishLoading();
			break;
		default : break;
		}
		return false;
	}

}
