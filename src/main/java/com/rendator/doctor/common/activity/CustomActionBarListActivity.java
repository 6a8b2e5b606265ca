/*
 * Base list screen for the app. On creation it sets up a form validator, registers the activity
 * with ActivityFinishUtil, builds a loading dialog and hooks the failure-refresh image, then opens
 * LoginActivity when needsLogin reports no token; onResume repeats that check each time the screen
 * comes back. Subclasses set their layout and then call setActionBarTitle, which replaces the
 * action bar with a custom centered title and left icons. onContentChanged repeats the
 * refresh-image lookup after each setContentView. Validation failures become a Toast, and success
 * and refresh are empty hooks for subclasses.
 */
package com.rendator.doctor.common.activity;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.widgets.ProgressDialog;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;

/**
 * 自定义标题栏，支持标题及一个ListView
 * 
 */
public class CustomActionBarListActivity extends ListActivity implements ValidationListener {
	/**
	 * Title text and both left icons stay null until setActionBarTitle inflates the custom bar.
	 */
	public TextView titleText;
	public ImageView leftInnerIcon;
	public ImageView leftOuterIcon;
	/**
	 * Created in onCreate; subclasses show it before their remote calls.
	 */
	public ProgressDialog loadingDialog;
	public Validator validator;
	/**
	 * Stays null when the current layout has no failure_refresh view, so every use here checks for
	 * null first.
	 */
	public ImageView failureRefreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is printed and swallowed, and the steps after the failing one
		// are skipped.
		try {
			super.onCreate(savedInstanceState);
			validator = new Validator(this);
			validator.setValidationListener(this);
			ActivityFinishUtil.getInstance().addActivity(this);
			// This runs before a subclass calls setContentView, so the lookup can come back null;
			// onContentChanged repeats it once the layout exists.
			failureRefreshView = (ImageView) findViewById(R.id.failure_refresh);
			// cancelListener is passed in here, and bindListeners then sets a CancelListener on
			// the same dialog.
			loadingDialog = ProgressDialog.createDialog(this, "加载中", true, true, cancelListener);
			bindListeners();
			// needsLogin can be overridden, so a subclass may open without a token.
			if (needsLogin()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 绑定通用监听器
	 */
	private void bindListeners() {
		loadingDialog.setOnCancelListener(new CancelListener(this));
		if (failureRefreshView != null) {
			failureRefreshView.setOnClickListener(new FailureRefreshClickListener(this));
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// The framework calls this after each setContentView, so the refresh image in the new
		// layout gets its click listener.
		failureRefreshView = (ImageView) findViewById(R.id.failure_refresh);
		if (failureRefreshView != null) {
			failureRefreshView.setOnClickListener(new FailureRefreshClickListener(this));
		}
	}

	/**
	 * 设置自定义标题栏
	 * 
	 * @param activityTitle
	 * @param showLeftIcon
	 *            1-显示，0-不显示
	 */
	public void setActionBarTitle(String activityTitle, final int showLeftIcon) {
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);

		ActionBar.LayoutParams gray = new ActionBar.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		LayoutInflater inflater = getLayoutInflater();
		View titleView = inflater.inflate(R.layout.common_action_bar_title_center, null);

		bar.setCustomView(titleView, gray);
		bar.setDisplayShowCustomEnabled(true);

		titleText = (TextView) titleView.findViewById(R.id.center_action_bar_title);
		leftOuterIcon = (ImageView) titleView.findViewById(R.id.left_outer);
		leftInnerIcon = (ImageView) titleView.findViewById(R.id.left_inner);
		// Measured with the title view's own paint, so the width matches the drawn text.
		float width = titleText.getPaint().measureText(activityTitle);

		// 使标题在屏幕中居中
		int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		// Left padding is half the screen, minus half the title width, minus the pixel value
		// returned for 50 dip; for example a 1080 px screen, a 200 px title and 150 px for the
		// offset give 540 - 100 - 150 = 290.
		float padding = (float) (screenWidth / 2.0 - width / 2.0 - (float) DensityUtils.dipToPx(getApplicationContext(), 50.0F));
		titleText.setPadding((int) padding, 0, 0, 0);
		titleText.setText(activityTitle);

		leftOuterIcon.setOnClickListener(new LeftIconClickListener(this));

		// Only 0 hides the icons; 1 or any other value leaves them visible, and the outer icon's
		// click listener is set either way.
		if (showLeftIcon == 0) {
			leftOuterIcon.setVisibility(View.GONE);
			leftInnerIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 自定义Action栏的左箭头点击处理程序
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// The platform id for the home/up item; selecting it closes the screen.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(needsLogin()){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 子类可以覆盖该方法，返回是否需要查看登陆
	 * @return
	 */
	public boolean needsLogin(){
		// A null token counts as logged out.
		return MFileApplication.getInstance().getUuidToken() == null;
	}

	/**
	 * 供子类覆盖的空方法
	 */
	public void onFailureRefresh() {
	}
	
	/**
	 * 根据无效字段的非法提示，使用Toast提醒用户
	 */
	@Override
	public void onValidationFailed(View view, Rule<?> rule) {
		String message = rule.getFailureMessage();
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		// Only an EditText field takes focus and gets the error mark; other views get just the
		// Toast.
		if (view instanceof EditText) {
			view.requestFocus();
			((EditText) view).setError("");
		}
	}

	/**
	 * 通用校验成功处理，子类可以覆盖该方法
	 */
	@Override
	public void onValidationSucceeded() {

	}

	public DialogInterface.OnCancelListener cancelListener;
}
