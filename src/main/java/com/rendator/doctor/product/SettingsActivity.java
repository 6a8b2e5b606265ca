/*
 * Runs the settings screen, which has three entries: account settings, the about screen and log
 * off. onCreate sets the layout, finds the views and then makes this activity their shared click
 * listener, and onClick picks the action by view id. Logging off calls the account API's logout,
 * opens the login screen, and then asks ActivityFinishUtil to finish all activities, passing this
 * activity as a Context.
 */
package com.rendator.doctor.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.AccountSettingActivity;
import com.rendator.doctor.account.accountinfo.api.AccountInfoApi;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;

public class SettingsActivity extends CustomActionBarActivity implements View.OnClickListener{

	private TextView accountSettingView;
	
	private TextView medicalFileView;
	
	private TextView logoffView;
	
	/**
	 * This only attaches click listeners, so findViews must run first.
	 */
	private void bindClickListeners() {
		accountSettingView.setOnClickListener(this);
		medicalFileView.setOnClickListener(this);
		logoffView.setOnClickListener(this);
	}

	private void findViews() {
		accountSettingView = (TextView) findViewById(R.id.id_personal_account_setting);
		medicalFileView = (TextView) findViewById(R.id.id_medical_file);
		logoffView = (TextView) findViewById(R.id.id_logoff);
	}
	
	private void logout(){
		AccountInfoApi logoutApi = new AccountInfoApi(this);
		logoutApi.logout();
		Intent intent = new Intent(this, LoginActivity.class);
		this.startActivity(intent);
		// Runs last, after logout has been requested and startActivity has been called for the
		// login screen.
		ActivityFinishUtil.getInstance().finishAll((Context) this);
	}
	
	private void openAboutMFile(){
		Intent intent = new Intent(this, AboutMFileActivity.class);
		startActivity(intent);
	}
	
	private void openAccountSetting() {
		Intent intent = new Intent(this, AccountSettingActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		// Ids other than the three bound here match no case and do nothing.
		switch(view.getId()){
		case R.id.id_personal_account_setting:
			openAccountSetting();
			break;
		case R.id.id_medical_file:
			openAboutMFile();
			break;
		case R.id.id_logoff:
			logout();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);
		defineActionBar(getString(R.string.settings), 1);
		// findViews must run before bindClickListeners, or setting the listeners fails on null
		// fields.
		findViews();
		bindClickListeners();
	}

}
