/*
 * Shows the account's user name, mobile number and email on one settings screen and opens a
 * separate screen for changing each of them, or the password. onCreate sets the layout, then
 * findViews fills the view fields, showAccountInfo copies values from the application's
 * PersonalModel into them, and bindListeners routes the four row clicks to onClick. Only the
 * user-name screen is started for a result. onActivityResult writes the returned value both to the
 * label and to the shared PersonalModel, so code reading that model later sees the new name.
 */
package com.rendator.doctor.account.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyEmailStep1Activity;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyMNumberActivity;
import com.rendator.doctor.account.accountinfo.subactivity.ModifyMobileStep1Activity;
import com.rendator.doctor.account.password.subactivity.ChangePasswordActivity;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;

public class AccountSettingActivity extends CustomActionBarActivity
        implements View.OnClickListener {

    /**
     * Clickable rows; each has this activity as its click listener, and onClick tells them apart
     * by view id.
     */
    private LinearLayout accountNumberLayout;
    private LinearLayout mobileLayout;
    private LinearLayout emailLayout;
    private LinearLayout passwordLayout;
    /**
     * Value labels filled by showAccountInfo; accountNumberText is also updated from
     * onActivityResult.
     */
    private TextView accountNumberText;
    private TextView mobileText;
    private TextView emailText;
    private TextView passwordHintText;

    /**
     * Only looks up the views, and must run after setContentView. The fields filled here are used
     * by showAccountInfo and bindListeners.
     */
    private void findViews() {
        this.accountNumberLayout = (LinearLayout) findViewById(R.id.ll_account_Mnumber);
        this.mobileLayout = (LinearLayout) findViewById(R.id.ll_account_mobile);
        this.emailLayout = (LinearLayout) findViewById(R.id.ll_account_email);
        this.passwordLayout = (LinearLayout) findViewById(R.id.ll_account_password);
        this.accountNumberText = (TextView) findViewById(R.id.tv_account_Mnumber_value);
        this.mobileText = (TextView) findViewById(R.id.tv_account_mobie_value);
        this.emailText = (TextView) findViewById(R.id.tv_account_email_value);
        this.passwordHintText = (TextView) findViewById(R.id.tv_account_password_hint);
    }

    private void showAccountInfo() {
        PersonalModel personalModel = MFileApplication.getInstance()
                .getPersonalModel();
        // With no user name, the label gets a hint in the hint color instead of text.
        if (personalModel.noUserName()) {
            this.accountNumberText.setHintTextColor(getResources().getColor(R.color.common_item_hint));
            this.accountNumberText.setHint(getString(R.string.account_accountsetting_hint_of_Mnumber_empty));
        } else {
            this.accountNumberText.setText(personalModel.getUserName());
        }
        // An email that is empty or null gets the empty-email hint; TextUtils.equals accepts null,
        // so a null email fails the first check without throwing and is then caught by the second.
        if (TextUtils.equals(personalModel.getEmail(), "") || personalModel.getEmail() == null) {
            this.emailText.setHintTextColor(getResources().getColor(R.color.common_item_hint));
            this.emailText.setHint(getString(R.string.account_accountsetting_hint_of_email_empty));
        } else {
            this.emailText.setText(personalModel.getEmail());
        }
        this.mobileText.setText(personalModel.getMobile());
        this.passwordHintText.setText(getString(R.string.click_to_change_password));
    }

    private void bindListeners() {
        this.accountNumberLayout.setOnClickListener(this);
        this.mobileLayout.setOnClickListener(this);
        this.emailLayout.setOnClickListener(this);
        this.passwordLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored, and the result code is not checked, so any returned data
        // for a known request is applied.
        if (data != null) {
            switch (requestCode) {
                // Request code 0 matches the user-name screen started in onClick; its "value"
                // extra becomes the new user name in both the label and the shared PersonalModel.
                case 0: {
                    String value = data.getExtras().getString("value");
                    this.accountNumberText.setText(value);
                    MFileApplication.getInstance().getPersonalModel()
                            .setUserName(value);
                }
                break;
                default: {
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account_Mnumber:
                startActivityForResult(new Intent(AccountSettingActivity.this,
                        ModifyMNumberActivity.class), 0);
                break;
            case R.id.ll_account_mobile:
                Intent intent = new Intent(AccountSettingActivity.this,
                        ModifyMobileStep1Activity.class);
                // The mobile screen receives the currently shown number, trimmed, under the
                // "safeMobile" extra.
                intent.putExtra("safeMobile", mobileText.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_account_email:
                startActivity(new Intent(AccountSettingActivity.this,
                        ModifyEmailStep1Activity.class));
                break;
            case R.id.ll_account_password:
                // This intent is built from the application context rather than from the activity.
                startActivity(new Intent(
                        AccountSettingActivity.this.getApplicationContext(),
                        ChangePasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the activities tracked by ActivityFinishUtil before this screen is built.
        ActivityFinishUtil.getInstance().clearActivities();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_accountsetting);
        defineActionBar(getResources().getString(R.string.account_and_security), 1);
        // findViews must come before showAccountInfo and bindListeners, which use the view fields
        // it sets.
        findViews();
        showAccountInfo();
        bindListeners();
    }
}
