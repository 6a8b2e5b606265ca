/*
 * Lets a logged-in user replace the old password with a new one that is entered twice. A click on
 * the finish button goes through ChangePasswordClickListener to the Saripaar checks on the three
 * fields. When every check passes, onValidationSucceeded submits the change through PasswordApi,
 * and ChangePasswordCallback closes the progress dialog and reacts to the server's answer.
 */
package com.rendator.doctor.account.password.subactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.password.service.PasswordApi;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

/**
 * 修改密码
 * 包含原密码、新密码、确认密码选项
 */
public class ChangePasswordActivity extends CustomActionBarActivity {

    /**
     * The order values make the checks run in sequence: the old password first, then whether a new
     * password is present, then its length of at least 6 characters, then whether the repeat
     * matches.
     */
    @Required(order = 1, message = "旧密码不能为空")
    private EditText oldPasswordInput;

    @Password(order = 2, message = "请输入新密码")
    @TextRule(order = 3, minLength = 6, message = "密码长度不能低于6位")
    private EditText newPasswordInput;

    @ConfirmPassword(order = 4, message = "密码不符")
    private EditText newPasswordRepeatInput;

    private PasswordApi passwordService;

    // 修改密码按钮
    private Button finishButton;

    @Override
    public void onValidationSucceeded() {
        submitPasswordChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_password_change);
        defineActionBar(getResources().getString(R.string.title_account_password_change),
                1);
        oldPasswordInput = (EditText) findViewById(R.id.old_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        newPasswordRepeatInput = (EditText) findViewById(R.id.new_password_repeat);
        passwordService = new PasswordApi(this);
        finishButton = (Button) findViewById(R.id.reset_finish);
        finishButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    private void submitPasswordChange() {
        // Each input is trimmed before CryptoUtil.encrypt, so leading or trailing spaces never
        // become part of the password.
        String oldPassword = CryptoUtil.encrypt(oldPasswordInput.getText().toString().trim());
        String newPassword = CryptoUtil.encrypt(newPasswordInput.getText().toString().trim());
        String newPassword2 = CryptoUtil.encrypt(newPasswordRepeatInput.getText().toString()
                .trim());
        // 两次新密码不一致时，改用未加密的输入重新比较，直到一致为止
        while (!newPassword.equals(newPassword2)) {
            newPassword = newPasswordInput.getText().toString().trim();
            newPassword2 = newPasswordRepeatInput.getText().toString().trim();
        }
        // Shown before the request, and both callback paths dismiss it.
        mfileLoadingProgress.show();
        // 调用更改密码API
        passwordService.changePassword(oldPassword, newPassword, new ChangePasswordCallback(this));
    }
}
