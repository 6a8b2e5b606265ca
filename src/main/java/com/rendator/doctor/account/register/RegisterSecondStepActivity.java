/*
 * Second registration step: shows the number from step one, starts a 60-second resend countdown,
 * and collects an SMS verify code and a password. The submit button stays disabled until
 * InputWatcher sees both inputs filled. Submitting encrypts the password, adds the inviter id if
 * there is one, and sends the model through RegisterApi. On success the callback calls
 * onRegisterSuccess, which stores the new account, closes other activities, starts the background
 * services and opens the main screen. A null profile leads to the login screen instead.
 */
package com.rendator.doctor.account.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.DefendService;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.OpenFireService;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.account.register.flow.RegisterApi;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.home.MainActivity;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

public class RegisterSecondStepActivity extends CustomActionBarActivity {

	/**
	 * 手机号码View
	 */
	private TextView mobileView;

	/**
	 * 验证码
	 */
	@Required(order = 1, message = "短信验证码不能为空")
	EditText verifyCodeInput;

	/**
	 * 密码
	 */
	@Password(order = 3)
	@TextRule(order = 2, minLength = 6, message = "密码长度不能低于6位")
	EditText passwordInput;

	/**
	 * 提交
	 */
	Button submitButton;

	/**
	 * VerifyCodeTimer disables this button and shows the seconds left while counting, and
	 * re-enables it at the end.
	 */
	Button resendButton;

	/**
	 * Created in initData; cancelled in onDestroy.
	 */
	VerifyCodeTimer countDownTimer;

	/**
	 * 手机号
	 */
	String mobile;

	/**
	 * 注册请求数据
	 */
	private RegisterSecondStepModel registerModel;
	
	private RegisterApi accountApi;

	/**
	 * The trimmed plain password from the last submit. Only its encrypted form goes into the
	 * request model.
	 */
	private String password;

	/**
	 * Null when step one forwarded no inviter.
	 */
	private SearchInviterResponseModel inviter;
	

	
	/**
	 * 启动倒计时并初始化页面
	 */
	private void startCountdownAndShowMobile() {
		// The countdown's first tick follows right after start, so the resend button is disabled
		// almost immediately.
		countDownTimer.start();
		mobileView.setText(mobile);
		// This disabled look matches InputWatcher's empty state, since both inputs start out
		// empty.
		submitButton
				.setBackgroundColor(getResources().getColor(R.color.shallow_gray));
		submitButton.setClickable(false);
	}

	/**
	 * 点击提交按钮后将用户的身份信息提交到服务端存储
	 */
	final void submitRegistration() {
		password = passwordInput.getText().toString().trim();
		mfileLoadingProgress.show();
		registerModel = new RegisterSecondStepModel();
		registerModel.setMobile(mobile);
		registerModel.setVerifyCode(verifyCodeInput.getText().toString()
				.trim());
		// The model holds the encrypted password, and onRegisterSuccess later saves this same
		// encrypted value.
		registerModel.setPassword(CryptoUtil.encrypt(password));
		attachInviterId();
		accountApi.submitSecondStep(registerModel, new SecondStepRegisterCallback(this));
	}

	private void clearLoadingFlag() {
		// The preferences file is named by the application's current uuid token, which
		// onRegisterSuccess saves before calling this method.
		SharedPreferences sharedPreferences = getSharedPreferences(MFileApplication
				.getInstance().getUuidToken().getUuid(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("needLoadingFlag", false);
		editor.commit();
	}

	private void attachInviterId() {
		// The inviter id is set only when an inviter exists and its doctor id is non-empty.
		// Otherwise the model's inviter field is left unset.
		if (inviter != null && !TextUtils.isEmpty(inviter.getDoctorId())) {
			registerModel.setInviterId(inviter.getDoctorId());
		}
	}

	private void findViews() {
		mobileView = (TextView) findViewById(R.id.show_phone);
		verifyCodeInput = (EditText) findViewById(R.id.verify_code);
		passwordInput = (EditText) findViewById(R.id.password);
		submitButton = (Button) findViewById(R.id.next_stop);
		resendButton = (Button) findViewById(R.id.get_validate_code);
	}
	
	private void setListeners() {
		// Each field gets its own watcher, but every watcher reads both fields, so an edit to
		// either one re-evaluates the button.
		passwordInput.addTextChangedListener(new InputWatcher(this));
		verifyCodeInput.addTextChangedListener(new InputWatcher(this));
		resendButton.setOnClickListener(new ResendCodeListener(this));
		submitButton.setOnClickListener(new SubmitRegisterListener(this));
	}
	
	final void resendVerifyCode() {
		// Reuses the same checkMobile request as step one. Its callback ignores the reply.
		accountApi.checkMobile(mobile, new ResendCodeCallback(this));
	}
	
	protected void onRegisterSuccess(PersonalModel personalInfo) {
		// A null profile skips all storing and opens the login screen instead.
		if (personalInfo != null) {
			// 首先要保存用户信息
			MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(personalInfo), registerModel.getPassword());
			// Other open activities are finished only after the token and password are saved. This
			// activity then starts the main screen itself.
			ActivityFinishUtil.getInstance().finishAll(getApplicationContext());
			// 保存用户信息
			MFileApplication.getInstance().savePersonalInfo(personalInfo);
			
			SharedPreferences sharedPreferences = getSharedPreferences("userMobile", Context.MODE_PRIVATE);
			// Saves the mobile that SecondStepRegisterCallback copied into the profile, in its own
			// "userMobile" preferences file.
			sharedPreferences.edit().putString("userMobile", personalInfo.getMobile()).commit();
			
			// 杀死后台程序
			sendBroadcast(new Intent()
					.setAction("com.rendator.doctor.service.killall"));
			// The services are started after the broadcast asking running background work to stop
			// has been sent.
			MFileApplication.getInstance().startService(
					new Intent(MFileApplication.getInstance(), OpenFireService.class));
			MFileApplication.getInstance().startService(
					new Intent(MFileApplication.getInstance(), DefendService.class));
			clearLoadingFlag();
			Intent intent = new Intent(this, MainActivity.class);
			// This marker extra tells the main screen that it was opened from registration.
			intent.putExtra("fromRegister", "isFromRegisterActivity");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void initData() {		
		// getExtras() is non-null only when step one attached its bundle. The mobile is read from
		// that bundle by the key "registerMobile".
		mobile = (String) getIntent().getExtras().get("registerMobile");
		inviter = (SearchInviterResponseModel) getIntent().getSerializableExtra("inviter_model");
		// 60 * 1000 ms in total with 1000 ms ticks gives a 60-second countdown that updates every
		// second.
		countDownTimer = new VerifyCodeTimer(this, 60 * 1000, 1000);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		needStartService = false;
		setContentView(R.layout.account_register_secondestep);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources().getString(R.string.title_register_secondstep), 1);
		accountApi = new RegisterApi(this);
		// initData runs before startCountdownAndShowMobile because that method uses countDownTimer and
		// mobile.
		initData();
		findViews();
		// Listeners first: setOnClickListener makes the button clickable, which
		// startCountdownAndShowMobile then turns off until both inputs are filled.
		setListeners();
		startCountdownAndShowMobile();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks that would otherwise keep updating resendButton after the screen
		// is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
