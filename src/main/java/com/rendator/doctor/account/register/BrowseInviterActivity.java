/*
 * Shows one inviter's details, passed in through the intent under "inviter_model", and lets the
 * user confirm that person. onCreate reads the model, looks up the views, fills them in, and then
 * wires the add button to ConfirmInviterListener. That listener hands the same model back to the
 * caller as the activity result. The brief intro and expertise sections are hidden when their text
 * is empty.
 */
package com.rendator.doctor.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.widgets.ImageCache;

/**
 * 浏览邀请人逻辑页面
 */
public class BrowseInviterActivity extends CustomActionBarActivity {
	/**
	 * Package-private so ConfirmInviterListener can read it and return it. It is null when the
	 * intent carries no "inviter_model" extra.
	 */
	SearchInviterResponseModel inviter;

	private ImageView avatarView;
	private TextView nameView;
	private TextView titleView;
	private TextView departmentView;
	private TextView hospitalView;
	private LinearLayout briefInfoLayout;
	private LinearLayout expertiseLayout;
	private TextView briefIntroView;
	private TextView expertiseView;
	private Button addButton;

	/**
	 * 绑定添加邀请人按钮的点击事件
	 */
	private void bindListeners() {
		addButton.setOnClickListener(new ConfirmInviterListener(this));
	}


	/**
	 * 显示邀请人信息
	 */
	private void showInviter() {
		// Without a model, the views keep their layout defaults. bindListeners still runs
		// afterwards.
		if (inviter == null) {
			return;
		}
		ImageCache.getInstance()
				.displayThumb(inviter.getAvatar(), avatarView);
		nameView.setText(inviter.getRealName());
		titleView.setText(inviter.getTitle());
		departmentView.setText(inviter.getDepartment());
		hospitalView.setText(inviter.getHospital());
		showOptionalFields();
	}

	/**
	 * 显示简介和专长
	 */
	private void showOptionalFields() {
		// TextUtils.isEmpty counts both null and "" as empty. The whole layout is hidden, so a
		// section label never shows without text. The inviter is non-null here because of the
		// guard in showInviter.
		if (TextUtils.isEmpty(inviter.getBriefIntro())) {
			briefInfoLayout.setVisibility(View.GONE);
		} else {
			briefIntroView.setText(inviter.getBriefIntro());
		}
		if (TextUtils.isEmpty(inviter.getExpertise())) {
			expertiseLayout.setVisibility(View.GONE);
		} else {
			expertiseView.setText(inviter.getExpertise());
		}
	}

	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.iv_inviter_avatar);
		nameView = (TextView) findViewById(R.id.tv_inviter_name);
		titleView = (TextView) findViewById(R.id.tv_inviter_title);
		departmentView = (TextView) findViewById(R.id.tv_inviter_department);
		hospitalView = (TextView) findViewById(R.id.tv_inviter_hospital);
		briefInfoLayout = (LinearLayout) findViewById(R.id.ll_inviter_briefinfo);
		expertiseLayout = (LinearLayout) findViewById(R.id.ll_inviter_expertise);
		briefIntroView = (TextView) findViewById(R.id.tv_inviter_briefintro);
		expertiseView = (TextView) findViewById(R.id.tv_inviter_expertise);
		addButton = (Button) findViewById(R.id.btn_add_inviter);
	}

	private void readInviterFromIntent() {
		Intent intent = getIntent();
		// getSerializableExtra gives null when the extra is missing. The cast throws if some other
		// Serializable type is stored under this key.
		inviter = (SearchInviterResponseModel) intent
				.getSerializableExtra("inviter_model");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_browse_inviter);

		defineActionBar(getString(R.string.add_inviter), 1);

		// The model is read before showInviter uses it. findViews must run before showInviter,
		// because setting text on unassigned views would throw.
		readInviterFromIntent();
		findViews();
		showInviter();
		bindListeners();
	}
}
