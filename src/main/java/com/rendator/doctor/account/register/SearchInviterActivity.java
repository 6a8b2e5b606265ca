/*
 * Lets the user look up an inviter by mobile number from a custom action bar that holds a back
 * area, a search text and an input field. A search click runs validation, and
 * onValidationSucceeded then sends the trimmed number. The callback opens BrowseInviterActivity
 * with the result. When that page returns RESULT_OK, this activity passes the same data to its own
 * caller and closes, so the chosen inviter reaches the screen that opened the search.
 */
package com.rendator.doctor.account.register;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.register.flow.SearchInviterApi;
import com.rendator.doctor.account.register.model.SearchInviterRequestModel;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class SearchInviterActivity extends CustomActionBarActivity {
	private SearchInviterApi inviterApi;
	private EditText mobileInput;

	/**
	 * 绑定点击事件
	 */
	private void bindClicks(LinearLayout goBackLayout,
			TextView searchInviterView) {
		goBackLayout.setOnClickListener(new BackClickListener(this));
		searchInviterView.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * Started for a result so that a confirmed inviter comes back through onActivityResult.
	 * Request code 0 is not checked there.
	 */
	final void openInviter(SearchInviterResponseModel inviter) {
		Intent intent = new Intent(this, BrowseInviterActivity.class);
		intent.putExtra("inviter_model", inviter);
		startActivityForResult(intent, 0);
	}

	/**
	 * 初始化自定义ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		// The default title and home are hidden so that only the inflated custom view shows,
		// spread to full width and aligned left.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(false);

		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);

		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.account_search_inviter_action_bar,
				null);

		actionBar.setCustomView(view, layout);
		actionBar.setDisplayShowCustomEnabled(true);

		LinearLayout goBackLayout = (LinearLayout) view
				.findViewById(R.id.ll_back);
		TextView searchInviterView = (TextView) view.findViewById(R.id.tv_search);
		// The mobile input lives inside the action bar view, so it is assigned only once
		// initActionBar has run. onValidationSucceeded reads it.
		mobileInput = (EditText) view.findViewById(R.id.et_mobile);

		bindClicks(goBackLayout, searchInviterView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Forwards the browse page's intent unchanged, so the inviter stays under
			// "inviter_model". Other result codes leave this page open for another search.
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_add_inviter);
		// Created before the search bar is wired, because a search click can lead to
		// searchInviter.
		inviterApi = new SearchInviterApi(this);
		initActionBar();
	}

	@Override
	public void onValidationSucceeded() {
		SearchInviterRequestModel searchModel = new SearchInviterRequestModel(
				mobileInput.getText().toString().trim());
		inviterApi.searchInviter(searchModel, new InviterSearchCallback(this));
	}
}
