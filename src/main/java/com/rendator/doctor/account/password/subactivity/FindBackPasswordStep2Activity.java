/*
 * Second step of recovering a forgotten password, where the user types the SMS verify code and a
 * new password for the mobile number passed from step one. On a valid form the page sends a
 * ResetPasswdForFindBackRequestModel through PasswordApi.resetPassword, and FindBackStep2Callback
 * handles the answer. A 60-second ResendCountDownTimer starts as soon as the layout is set and
 * keeps the resend button disabled while it counts. The resend button restarts that timer and
 * requests a new code through resendVerifyCode.
 */
package com.rendator.doctor.account.password.subactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.account.password.model.ResetPasswdForFindBackRequestModel;
import com.rendator.doctor.account.password.service.PasswordApi;
import com.rendator.doctor.common.activity.AutoFindViewActivity;
import com.rendator.doctor.common.activity.ViewId;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

/**
 * 点击下一步按钮后，出现在FindBackPasswordStep1Activity的下一个界面； 该界面包括： ①
 * 输入手机验证码(第一个界面输入的手机号会收到短信验证码) ② 输入新密码 ③ 点击完成按钮完成对忘记密码的修改
 */
public class FindBackPasswordStep2Activity extends AutoFindViewActivity {

    @ViewId(value = R.id.validate_code)
    @Required(order = 1, message = "短信验证码不能为空")
    private EditText validateCodeInput;

    @ViewId(value = R.id.new_password)
    @TextRule(order = 2, minLength = 6, message = "密码长度不能低于6位")
    @Password(order = 3)
    private EditText newPasswordInput;

    // 提交按钮
    @ViewId(value = R.id.reset_finish)
    private Button resetButton;

    // 重新获取按钮
    Button resendButton;

    // 重新获取倒计时设置
    ResendCountDownTimer resendTimer;

    private PasswordApi passwordService;

    private String mobile;


    private FindBackStep2Callback resetCallback;


    @Override
    public void onValidationSucceeded() {
        mfileLoadingProgress.show();
        // takeBackWay is passed as 0, and only the password goes through CryptoUtil.encrypt; the
        // code and the mobile are sent as they are.
        ResetPasswdForFindBackRequestModel model = new ResetPasswdForFindBackRequestModel(
                0, CryptoUtil.encrypt(newPasswordInput.getText()
                .toString()), validateCodeInput.getText().toString()
                .toString(), mobile);
        passwordService.resetPassword(model, resetCallback);

    }

    /**
     * Re-sends the code to the same mobile that step one used, read from the intent in
     * initAfterCreate.
     */
    final void resendVerifyCode() {
        final CommonMobileValidateCodeModel model = new CommonMobileValidateCodeModel(mobile);
        passwordService.sendVerifyCode(model, new ValidateCodeCallback(this));

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        needStartService = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that no further ticks update the resend button once the page is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        defineActionBar(getResources().getString(R.string.title_forget_password_secondstep),
                1);
        // The key must match the one FindBackStep1Callback puts into the intent; if the extra is
        // absent, mobile is null.
        mobile = getIntent().getStringExtra("mobile");
        passwordService = new PasswordApi(this);
        resetCallback = new FindBackStep2Callback(this);
        resendButton.setOnClickListener(new FindBackStep2ResendListener(this));
        resetButton.setOnClickListener(new FindBackStep2ClickListener(this));
    }

    @Override
    protected boolean isAutoFindView() {
        setContentView(R.layout.account_password_get_password_secondestep);
        // resendButton has no @ViewId, so it is looked up here, right after the layout is set and
        // before the timer that writes its text starts.
        resendButton = (Button) findViewById(R.id.get_validate_code);
        resendTimer = new ResendCountDownTimer(this, 60000L,
                1000L);
        resendTimer.start();
        return true;
    }
}
