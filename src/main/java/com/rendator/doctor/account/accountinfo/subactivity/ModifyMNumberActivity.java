/*
 * The screen for changing the userName. It prefills the field when PersonalModel holds a usable
 * userName, and the finish menu item runs the validator. On success it sends the trimmed text
 * through AccountInfoApi.modifyUsername in a ModifyMNumberRequestModel with the app's uuid token.
 * ModifyNumberResultCallback then returns the text to the caller as the "value" extra.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.api.AccountInfoApi;
import com.rendator.doctor.account.accountinfo.model.ModifyMNumberRequestModel;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * 修改互联号
 * 
 */
public class ModifyMNumberActivity extends CustomActionBarActivity {

	private AccountInfoApi requester;

	@com.mobsandgeeks.saripaar.annotation.Required(message = "互联号不能为空", order = 1)
	private EditText mNumberEditText;
	/**
	 * Package-private and assigned just before the request is sent, so ModifyNumberResultCallback
	 * returns exactly the value that was submitted.
	 */
	String mNumber;

	private void showCurrentMNumber() {
		PersonalModel loacalModel = MFileApplication.getInstance()
				.getPersonalModel();
		// False from noUserName means the name is non-null, non-empty and not "-1"; otherwise the
		// field stays as laid out.
		if (!loacalModel.noUserName()) {
			mNumberEditText.setText(loacalModel.getUserName());
			// Puts the cursor after the existing text.
			mNumberEditText.setSelection(mNumberEditText.length());
		}
	}

	private void findViews() {
		mNumberEditText = (EditText) findViewById(R.id.et_m_number);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_accountinfo_m_number);
		defineActionBar(
				getResources().getString(R.string.title_modify_m_number),
				1);

		requester = new AccountInfoApi(this);

		findViews();
		showCurrentMNumber();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.finish_only_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.finish:
			// Only starts validation. The request is sent from onValidationSucceeded when the
			// Required rule passes.
			validator.validate();

			break;
		default:
			break;
		}
		// The base result is returned for every item, including finish.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onValidationSucceeded() {

		// Trimmed before both sending and storing, so the callback hands back the same trimmed
		// text.
		mNumber = mNumberEditText.getText().toString().trim();
		ModifyMNumberRequestModel requestModel = new ModifyMNumberRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		requestModel.setUserName(mNumber);

		requester.modifyUsername(requestModel, new ModifyNumberResultCallback(
				this));
	}

}
