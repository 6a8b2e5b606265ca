/*
 * First step of recovering a forgotten password, where the user enters a mobile number and asks
 * for a verify code. A click goes through FindBackStep1ClickListener to the validator. When the
 * number passes, requestVerifyCode shows the progress dialog and sends a
 * CommonMobileValidateCodeModel through PasswordApi.sendVerifyCode, and FindBackStep1Callback then
 * moves on to step two.
 */
package com.rendator.doctor.account.password.subactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.account.password.service.PasswordApi;
import com.rendator.doctor.common.activity.AutoFindViewActivity;
import com.rendator.doctor.common.activity.ViewId;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

/**
 * 找回密码的第一个界面。 ① 输入手机号 ② 点击下一步，验证码会发送到该手机上。
 */
public class FindBackPasswordStep1Activity extends AutoFindViewActivity {

    /**
     * Must be exactly 11 characters once the required check passes, so a 10- or 12-character entry
     * fails the TextRule. The field is package-visible, and FindBackStep1Callback reads its text.
     */
    @ViewId(value = R.id.mobile)
    @Required(order = 1, message = "手机号不能为空")
    @TextRule(order = 2, minLength = 11, maxLength = 11, message = "您输入手机号长度不是11位")
    EditText mobileInput;

    @ViewId(value = R.id.next_step)
    // 下一步按钮
    private Button nextButton;

    private PasswordApi passwordService;

    @Override
    public void onValidationSucceeded() {
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        // 点击下一步按钮对应动作
        mfileLoadingProgress.show();
        String mobile = mobileInput.getText().toString().trim();
        final CommonMobileValidateCodeModel model = new CommonMobileValidateCodeModel(mobile);
        passwordService.sendVerifyCode(model, new FindBackStep1Callback(this));
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        passwordService = new PasswordApi(this);
        nextButton.setOnClickListener(new FindBackStep1ClickListener(this));
    }


    @Override
    protected boolean isAutoFindView() {
        setContentView(R.layout.account_password_get_password_firststep);
        defineActionBar(getResources().getString(R.string.title_forget_password_firststep),
                1);
        return true;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class already has the value while its own
        // creation runs.
        needStartService = false;
        super.onCreate(savedInstanceState);
    }
}
