/*
 * The first screen of the mobile change. It shows the current number, or a placeholder string when
 * none is stored, and validates the new number as required and exactly 11 characters. On success
 * it stores the trimmed number in sentMobile and calls AccountInfoApi.sendMobileCode with a
 * Step1SuccessCallback built once in onCreate. goToStep2 then hands sentMobile to
 * ModifyMobileStep2Activity inside a CommonMobileValidateCodeModel.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.AccountInfoApi;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.mobsandgeeks.saripaar.Validator;

public class ModifyMobileStep1Activity extends CustomActionBarActivity
		implements Validator.ValidationListener {

	private AccountInfoApi requester;

	/**
	 * The rules run in order: Required first, then TextRule with a minimum and maximum length of
	 * 11 characters.
	 */
	@com.mobsandgeeks.saripaar.annotation.Required(message = "手机号不能为空", order = 1)
	@com.mobsandgeeks.saripaar.annotation.TextRule(message = "您输入手机号长度不是11位", minLength = 11, maxLength = 11, order = 2)
	private EditText mobileEditText;

	private Button nextButton;
	/**
	 * One instance is created in onCreate and reused for every send.
	 */
	private Step1SuccessCallback codeSentCallback;
	/**
	 * Overwritten on each successful validation, so goToStep2 always passes the most recently sent
	 * number.
	 */
	private String sentMobile;
	private TextView showPhoneTextView;

	/**
	 * This only looks up views. It must run before showPhone and bindListener.
	 */
	private void findViews() {
		showPhoneTextView = (TextView) findViewById(R.id.show_phone);
		nextButton = (Button) findViewById(R.id.next_step);
		mobileEditText = (EditText) findViewById(R.id.new_mobile);
	}

	private void showPhone() {
		String mobile = MFileApplication.getInstance().getPersonalModel()
				.getMobile();
		if (TextUtils.isEmpty(mobile)) {
			// append, not setText, so any text the layout already holds stays as a prefix before
			// the number or placeholder.
			showPhoneTextView.append(getString(R.string.personal_mobile_null));
		} else {
			showPhoneTextView.append(mobile);
		}
	}

	private void bindListener() {

		nextButton.setOnClickListener(new Step1ValidateClickListener(this));
	}

	/**
	 * Passes on the trimmed number that the code was requested for. The "model" key must match
	 * getSerializableExtra in ModifyMobileStep2Activity.
	 */
	final void goToStep2() {
		Intent intent = new Intent(getApplicationContext(),
				ModifyMobileStep2Activity.class);
		intent.putExtra("model", new CommonMobileValidateCodeModel(
				sentMobile));

		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_accountinfo_modify_mobile);

		defineActionBar(getResources().getString(
				R.string.title_modify_mobile_step1), 1);

		requester = new AccountInfoApi(this);
		// Built before bindListener so a send never receives a null callback.
		codeSentCallback = new Step1SuccessCallback(this);

		findViews();
		showPhone();
		bindListener();

	}

	@Override
	public void onValidationSucceeded() {

		// Stored before the request goes out, so the number passed to step two matches the one the
		// code was sent to.
		sentMobile = mobileEditText.getText().toString().trim();
		requester.sendMobileCode(sentMobile,
				codeSentCallback);
	}

}
