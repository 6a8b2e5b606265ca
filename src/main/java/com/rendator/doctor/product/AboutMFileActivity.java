/*
 * Runs the about screen: it shows the app name with its version and wires three entries to
 * feedback, a version check and an upload of local data. onCreate sets the layout, then calls
 * findViews, bindClickListeners and showVersionName in that order, because the listeners and the
 * text need the views found first. The upload path runs from UploadPromptClickListener's dialog
 * through uploadData to DataUploadTask. Those classes share the questionText and uploadDialog
 * fields with this class through package access.
 */
package com.rendator.doctor.product;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.database.FileExporter;

import java.io.File;

/**
 * 关于M-File页面
 * 
 * 
 */
public class AboutMFileActivity extends CustomActionBarActivity {
	
	/**
	 * 点击后提示上传本地数据
	 */
	TextView questionText;

	/**
	 * 问题反馈
	 */
	private TextView adviceText;

	/**
	 * 检查版本
	 */
	private TextView checkVersionText;
	
	/**
	 * Shows the app name followed by a space and the version string.
	 */
	private TextView versionNameText;

	/**
	 * uploadDialog
	 */
	AlertDialog uploadDialog;
	
	/**
	 * 显示应用名称和版本号
	 */
	private void showVersionName() {
		String versionName = getVersionName();
		versionNameText.setText(getString(R.string.app_name) + " " + versionName);
	}
	
	/**
	 * Looks up this app's own package info with flags 0. If the package is not found, the stack
	 * trace is printed and an empty string is returned, so the screen shows the app name and a
	 * trailing space.
	 */
	private String getVersionName() {
		String versionName = "";
		PackageManager packageManager = getPackageManager();
		PackageInfo info;
		try {
			info = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	private void bindClickListeners() {
		adviceText.setOnClickListener(new FeedbackClickListener(this));
		questionText.setOnClickListener(new UploadPromptClickListener(this));
		checkVersionText.setOnClickListener(new CheckVersionClickListener(this));
	}
	
	/**
	 * Disables the upload entry before starting, so a second tap cannot start another upload;
	 * DataUploadTask re-enables it and deletes both exported files when it finishes.
	 */
	final void uploadData() {
		questionText.setClickable(false);
		File dataFile = FileExporter.exportUserDatabase();
		File archiveFile = FileExporter.exportSharedPreferences();
		new DataUploadTask(this, dataFile, archiveFile).execute();
	}

	private void findViews() {
		questionText = (TextView) findViewById(R.id.question);
		adviceText = (TextView) findViewById(R.id.tv_advice);
		checkVersionText = (TextView) findViewById(R.id.tv_check_version);
		versionNameText = (TextView) findViewById(R.id.tv_version_name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findViews runs, since findViewById returns null until the
		// content view exists.
		setContentView(R.layout.account_about_mfile);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources().getString(R.string.tile_more_about_mfile), 1);
		findViews();
		bindClickListeners();
		showVersionName();
	}
}
