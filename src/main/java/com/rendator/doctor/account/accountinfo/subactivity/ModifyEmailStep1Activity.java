/*
 * The first screen of the email change. It prefills the address field from the PersonalModel held
 * by MFileApplication, and its Next button runs the validator over the field's Required rule. When
 * validation passes, it sends a GetEmailValidateCodeRequestModel with the trimmed address and the
 * application's uuid token through AccountInfoApi.sendEmailCode. EmailCodeSentCallback then opens
 * ModifyEmailStep2Activity with that address.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.AccountInfoApi;
import com.rendator.doctor.account.accountinfo.model.GetEmailValidateCodeRequestModel;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * 修改email--->第一页
 * 
 * 向服务端发送，邮箱地址
 * 当服务端验证通过之后，发送邮件地址之后
 */
public class ModifyEmailStep1Activity extends CustomActionBarActivity {

	/**
	 * Created in onCreate before the listener is bound, so it exists before any validation can
	 * succeed.
	 */
	private AccountInfoApi requester;

	/**
	 * Package-private so EmailCodeSentCallback can read the field's text when it is constructed.
	 */
	@com.mobsandgeeks.saripaar.annotation.Required(message = "邮箱不能为空", order = 1)
	EditText emailEditText;

	private Button nextButton;

	private void showCurrentEmail() {
		PersonalModel loacalModel = MFileApplication.getInstance()
				.getPersonalModel();
		String email = loacalModel.getEmail();
		if (!TextUtils.isEmpty(email)) {
			emailEditText.setText(email);
			// Places the cursor after the last character so the user can edit from the end.
			emailEditText.setSelection(email.length());
		} else if (!TextUtils.isEmpty(loacalModel.getEmailForExport())) {
			emailEditText.setText(loacalModel.getEmailForExport());
			emailEditText.setSelection(loacalModel.getEmailForExport()
					.length());
		}

	}

	private void bindListener() {
		nextButton.setOnClickListener(new EmailNextClickListener(this));
	}

	private void findViews() {
		nextButton = (Button) findViewById(R.id.next_step);
		emailEditText = (EditText) findViewById(R.id.new_email);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_accountinfo_modify_email);

		defineActionBar(getResources().getString(
				R.string.title_verify_email_step1), 1);

		requester = new AccountInfoApi(this);
		// findViews must run first, because showCurrentEmail and bindListener both
		// dereference the views.
		findViews();
		showCurrentEmail();
		bindListener();

	}

	@Override
	public void onValidationSucceeded() {
		// The address is trimmed before sending. A new EmailCodeSentCallback keeps the field's
		// trimmed text of this request, so step two gets the address that the code went to.
		GetEmailValidateCodeRequestModel requestModel = new GetEmailValidateCodeRequestModel(
				emailEditText.getText().toString().trim());
		// Attaches the session from MFileApplication, because the request model carries only the
		// address.
		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());

		requester.sendEmailCode(requestModel, new EmailCodeSentCallback(this));
	}

}
