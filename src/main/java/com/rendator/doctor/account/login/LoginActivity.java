/*
 * Login screen: it pre-fills the last mobile used, checks input through the annotated fields, then
 * encodes the password and runs LoginTask in the background behind a cancelable progress dialog.
 * Clicking login only triggers the validator; onValidationSucceeded calls login(), which saves the
 * mobile, fills the shared loginModel and starts the task. The task and the dialogs sit in
 * package-visible fields so LoginTask, LoginCancelListener and the dialog listeners can reach
 * them.
 */
package com.rendator.doctor.account.login;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.crypto.CryptoUtil;
import com.rendator.doctor.schedule.service.TodoReminderScheduler;
import com.rendator.widgets.ProgressDialog;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

public class LoginActivity extends CustomActionBarActivity {

    // 注册的监听
    private TextView registerLink;
    // 忘记密码的监听
    private TextView forgetPasswordLink;
    /**
     * Created anew on each login attempt; LoginTask dismisses it when the result arrives.
     */
    public ProgressDialog loadingDialog;
    // 登陆的监听
    private Button loginButton;

    /**
     * Rules run in their order numbers: the empty check first, then an exact length of 11
     * characters, so "138" fails with the length message.
     */
    @Required(message = "手机号不能为空", order = 1)
    @TextRule(message = "您输入手机号长度不是11位", minLength = 11, maxLength = 11, order = 2)
    private EditText mobileInput;
    /**
     * Third rule, checked only after both mobile rules have passed.
     */
    @Password(message = "请输入密码", order = 3)
    private EditText passwordInput;

    private String mobile;

    private String password;

    /**
     * One model reused across attempts; login() overwrites its mobile and password each time.
     */
    private final LoginModel loginModel = new LoginModel();
    /**
     * Null until the first login; LoginCancelListener reads it when the progress dialog is
     * cancelled.
     */
    AsyncTask<LoginModel, Void, Boolean> loginTask = null;
    private TodoReminderScheduler scheduleHelper = null;
    /**
     * Set by LoginTask when the server reports an unregistered mobile; both dialog button
     * listeners dismiss it.
     */
    AlertDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        needStartService = false;
        // Clears every notification this app has posted whenever the login screen opens.
        NotificationManager manager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login_main);
        ActivityFinishUtil.getInstance().addActivity(this);
        registerLink = (TextView) findViewById(R.id.register);
        forgetPasswordLink = (TextView) findViewById(R.id.forget_psword);
        loginButton = (Button) findViewById(R.id.login);
        // The last mobile is kept in a private preferences file and key both named userMobile; the
        // default is an empty string on first run.
        SharedPreferences settings = getSharedPreferences("userMobile", Context.MODE_PRIVATE);
        mobileInput = (EditText) findViewById(R.id.login_mobile);
        mobileInput.setText(settings.getString("userMobile", ""));
        passwordInput = (EditText) findViewById(R.id.login_password);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        defineActionBar(getResources().getString(R.string.title_login), 0);
        scheduleHelper = new TodoReminderScheduler(MFileApplication.getInstance());
        registerLink.setOnClickListener(new OpenRegisterClickListener(this));
        forgetPasswordLink
                .setOnClickListener(new OpenFindPasswordClickListener(this));
        loginButton.setOnClickListener(new LoginValidateClickListener(this));
    }

    @Override
    public void onValidationSucceeded() {
        this.login();
    }

    private void login() {
        // 收起底部键盘
        hideKeyboard();
        // The dialog is shown before the task is created; cancelling it reaches loginTask through
        // LoginCancelListener.
        showLoadingDialog();

        mobile = this.mobileInput.getText().toString().trim();
        password = this.passwordInput.getText().toString().trim();

        // The mobile is saved before the request, so it is pre-filled next time even if this login
        // fails.
        SharedPreferences settings = getSharedPreferences("userMobile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("userMobile", mobile);
        editor.commit();
        this.loginModel.setMobile(mobile);
        // Only the CryptoUtil-encoded password goes into the model and to LoginTask, which stores
        // it on success; the plain text stays in this.password.
        String md5Password = CryptoUtil.encode(password);
        this.loginModel.setPassword(md5Password);
        // A new task is built on every attempt because an AsyncTask instance can be executed only
        // once.
        this.loginTask = new LoginTask(this, md5Password);
        loginTask.execute(this.loginModel);
    }

    private void showLoadingDialog() {
        // 显示加载页面
        loadingDialog = ProgressDialog.createDialog(this, "正在登录", true, false,
                new LoginCancelListener(this));
        loadingDialog.show();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) MFileApplication
                .getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user had opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(
                mobileInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
