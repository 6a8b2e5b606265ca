/*
 * The second screen of the mobile change. It reads the CommonMobileValidateCodeModel that step one
 * put under "model", shows its number, and binds the finish button to Step2SubmitClickListener.
 * requester, verifyCodeEditText, resetCallback and validateCodeModel are package-private so that
 * classes in this package can reach them.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.AccountInfoApi;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class ModifyMobileStep2Activity extends CustomActionBarActivity {

	AccountInfoApi requester;

	EditText verifyCodeEditText;
	private Button finishButton;
	private TextView newMobileTextView;

	Step2SuccessCallback resetCallback;

	CommonMobileValidateCodeModel validateCodeModel;

	private void readIntentExtras() {
		// 取出第一步传来的新手机号
		validateCodeModel = (CommonMobileValidateCodeModel) getIntent()
				.getSerializableExtra("model");
	}

	private void findViews() {
		verifyCodeEditText = (EditText) findViewById(R.id.verify_code);
		finishButton = (Button) findViewById(R.id.finish_verify);
		newMobileTextView = (TextView) findViewById(R.id.tv_new_mobile);
	}

	private void showNewMobile() {
		// If the "model" extra is missing, validateCodeModel is null and this call throws
		// NullPointerException.
		newMobileTextView.setText(validateCodeModel.getMobile());
	}

	private void bindListener() {
		finishButton.setOnClickListener(new Step2SubmitClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_accountinfo_verify_mobile);
		defineActionBar(getResources().getString(
				R.string.title_modify_mobile_step2), 1);

		// requester and resetCallback are set before bindListener, and readIntentExtras and
		// findViews run before showNewMobile, which needs both.
		requester = new AccountInfoApi(this);
		resetCallback = new Step2SuccessCallback(this);

		readIntentExtras();
		findViews();
		showNewMobile();
		bindListener();

	}
}
