/*
 * First registration step: the user enters a mobile number, which the annotations on mobileInput
 * validate, and the server checks it before step two opens. The Next button runs the validator.
 * onValidationSucceeded then shows the loading dialog, stores the number and calls checkMobile,
 * whose callback calls goToSecondStep. An inviter returned through onActivityResult is kept and
 * forwarded to step two together with the number.
 */
package com.rendator.doctor.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.register.flow.RegisterApi;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

import java.text.MessageFormat;

public class RegisterFirstStepActivity extends CustomActionBarActivity {

	/**
	 * The rules run by order: non-empty, then exactly 11 characters, then an integer. For example,
	 * a 10-character entry passes rule 1 and fails rule 2 with its length message.
	 */
	@Required(order = 1, message = "手机号不能为空")
	@TextRule(order = 2, minLength = 11, maxLength = 11, message = "您输入手机号长度不是11位")
	@NumberRule(order=3,type=NumberRule.NumberType.INTEGER)
	private EditText mobileInput;
	
	private Button nextButton;
	
	private TextView tipsView;
	
	/**
	 * Set in submitMobile and read later by goToSecondStep, so step two receives the number that
	 * was checked.
	 */
	private String mobile;
	
	private RegisterApi accountApi;
	
	/**
	 * Null until a RESULT_OK result delivers one. goToSecondStep passes it on even when it is
	 * null.
	 */
	private SearchInviterResponseModel inviter;
	
	/**
	 * 显示提示并绑定下一步按钮的点击事件
	 */
	private void showTipsAndBindListeners() {
		showTips();
		nextButton.setOnClickListener(new FirstStepNextListener(this));
	}

	/**
	 * 显示注册提示及协议链接
	 */
	private void showTips() {
		// MessageFormat fills the protocol link into the tips string's placeholder, and Html then
		// renders the markup.
		tipsView.setText(Html.fromHtml(MessageFormat.format(
				getString(R.string.register_first_step_tips),
				"http://www.doctorapp.example/mobile/doctor/protocol")));
		// Without this movement method, the rendered link would not respond to taps.
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	private void findViews() {
		mobileInput = (EditText) findViewById(R.id.mobile_phone);
		nextButton = (Button) findViewById(R.id.next_stop);
		tipsView = (TextView) findViewById(R.id.tv_tips);
	}
	
	private void submitMobile() {
		mfileLoadingProgress.show();
		mobile = mobileInput.getText().toString();
		checkMobile();
	}
	
	private void checkMobile() {
		accountApi.checkMobile(mobile, new FirstStepMobileCallback(this));
	}
	
	final void goToSecondStep() {
		Intent intent = new Intent(this, RegisterSecondStepActivity.class);
		Bundle bundle = new Bundle();
		// Step two reads the number by the key "registerMobile" and the inviter by
		// "inviter_model".
		bundle.putSerializable("registerMobile", mobile);
		intent.putExtras(bundle);
		intent.putExtra("inviter_model", inviter);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK result replaces the inviter, because requestCode is not checked. Other
		// result codes keep the previous inviter.
		if (resultCode == RESULT_OK) {
			inviter = (SearchInviterResponseModel) data
					.getSerializableExtra("inviter_model");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		needStartService = false;
		setContentView(R.layout.account_register_firststep);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources().getString(R.string.title_register_firststep), 1);
		// Created before the listeners are bound, because a Next click leads to checkMobile, which
		// uses it.
		accountApi = new RegisterApi(this);
		findViews();
		showTipsAndBindListeners();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up/home closes this screen. Every other item goes to the base class, whose return value
		// is passed on.
		boolean isConsume = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			isConsume = super.onOptionsItemSelected(item);
			break;
		}
		return isConsume;
	}

	@Override
	public void onValidationSucceeded() {
		submitMobile();
		
	}
	
}
