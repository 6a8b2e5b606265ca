/*
 * Shows a loading screen with a progress bar whose range is 0 to 1000. From onCreate, a Timer runs
 * DataLoadProgressTask at once and then every 500 ms. A Handler wraps DataLoadProgressHandler.
 * isRefreshComplete reports whether both the patient and confirmed-doctor refresh flags are set in
 * the per-user preferences. finishLoading clears needLoadingFlag there, then opens MainActivity
 * and closes this screen. onDestroy stops the timer and drops queued handler messages.
 */
package com.rendator.doctor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendator.doctor.home.MainActivity;

import java.util.Timer;

public class DataLoadActivity extends Activity {


	final Handler handler = new Handler(new DataLoadProgressHandler(this));

	private final int minDisplayMillis = 1000;

	private final int maxDisplayMillis = 2000;

	private final int progressBarMax = 1000;

	float progress = 0;

	long startMillis = 0;

	ProgressBar progressBar;

	TextView progressText;

	Timer loadTimer;

	/**
	 * The flag is cleared before the activity is swapped, so the next launch sees needLoadingFlag
	 * as false.
	 */
	final void finishLoading() {
		clearLoadingFlag();
		Intent launchIntent = new Intent(this, MainActivity.class);
		startActivity(launchIntent);
		finish();
	}

	private void clearLoadingFlag() {
		// The preferences file is named by the current user's uuid, so each user keeps separate
		// flags.
		SharedPreferences.Editor editor = getSharedPreferences(
				MFileApplication.getInstance().getUuidToken().getUuid(), 0)
				.edit();
		editor.putBoolean("needLoadingFlag", false);
		editor.commit();
	}

	final boolean isRefreshComplete() {
		// Both flags default to false, so a flag that was never written counts as not refreshed.
		return getSharedPreferences(MFileApplication.getInstance().getUuidToken().getUuid(), 0).getBoolean(
				"com.rendator.doctor.patient.refresh", false)
				&& getSharedPreferences(MFileApplication.getInstance().getUuidToken().getUuid(), 0).getBoolean(
						"com.rendator.doctor.confirmeddoctor.refresh", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dataload_activity);
		progressBar = (ProgressBar) findViewById(R.id.dataload_progresbar);
		progressBar.setMax(progressBarMax);
		progressText = (TextView) findViewById(R.id.dataload_text);
		loadTimer = new Timer();
		// startMillis is recorded just before the timer starts, so elapsed time is measured from
		// the first tick.
		startMillis = System.currentTimeMillis();
		loadTimer.schedule(new DataLoadProgressTask(this), 0, 500);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and then clearing the handler stops new ticks and discards messages
		// that are already queued.
		loadTimer.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
