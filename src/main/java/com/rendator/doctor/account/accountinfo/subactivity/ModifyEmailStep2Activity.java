/*
 * The second screen of the email change. It reads the address chosen in step one from the
 * "newEmail" intent extra and shows it, then waits for the verification code. Its package-private
 * fields are shared with ResetEmailClickListener, which builds, stores and sends the reset
 * request, and AccountSettingCallback handles the success.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.AccountInfoApi;
import com.rendator.doctor.account.accountinfo.model.ResetEmailRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * 修改email--->第二页
 */
public class ModifyEmailStep2Activity extends CustomActionBarActivity {

	EditText verifyCodeEditText;
	private Button finishButton;
	private TextView emailTextView;

	AccountSettingCallback accountSettingCallback;
	AccountInfoApi requester;

	ResetEmailRequestModel resetEmailRequest;

	/**
	 * Comes from the intent, not from the field, so the code is checked against the address it was
	 * sent to.
	 */
	String newEmail;

	private void readIntentExtras() {
		Intent intent = getIntent();
		// Null if the extra is missing. The text view then shows nothing, and the request is sent
		// with a null address.
		newEmail = intent.getStringExtra("newEmail");

	}

	private void showNewEmail() {
		emailTextView.setText(newEmail);
	}

	private void findViews() {

		verifyCodeEditText = (EditText) findViewById(R.id.verify_code);
		finishButton = (Button) findViewById(R.id.finish_verify);
		emailTextView = (TextView) findViewById(R.id.tv_email);
	}

	private void bindListener() {

		finishButton.setOnClickListener(new ResetEmailClickListener(this));
	}

	@Override
	public void initData() {
		requester = new AccountInfoApi(this);
		accountSettingCallback = new AccountSettingCallback(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_accountinfo_verify_email);

		defineActionBar(getResources().getString(
				R.string.title_verify_email_step2), 1);

		// readIntentExtras and findViews must run before showNewEmail, and initData before
		// bindListener, so a click never finds requester or accountSettingCallback null.
		readIntentExtras();
		findViews();
		showNewEmail();
		initData();

		bindListener();
	}

}
