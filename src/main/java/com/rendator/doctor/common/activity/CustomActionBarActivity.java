/*
 * Base for the app's screens. onCreate creates a saripaar Validator that reports to this activity,
 * registers the activity with ActivityFinishUtil, and opens LoginActivity when no uuid token
 * exists. onResume starts OpenFireService and DefendService and repeats the token check;
 * needStartService gates both steps. The define*ActionBar methods each inflate one of four custom
 * action bar layouts and store its views in public fields for subclasses. The setContentView
 * override also builds five progress dialogs and wires the failure-refresh image.
 */
package com.rendator.doctor.common.activity;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.DefendService;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.OpenFireService;
import com.rendator.doctor.R;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.widgets.ProgressDialog;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;

public abstract class CustomActionBarActivity extends FragmentActivity implements ValidationListener {

	/**
	 * Created in onCreate with this activity as listener, so validation outcomes arrive in
	 * onValidationSucceeded and onValidationFailed.
	 */
	public Validator validator;
	/**
	 * Set by whichever define*ActionBar method ran last; setCustomTitle needs one of them to have
	 * run first.
	 */
	public TextView tvCustomTitle;
	/**
	 * The outer icon gets the back click listener; the inner one is the icon whose image
	 * setTitleLeftIconRes changes. Both are hidden when isShow is 0.
	 */
	public ImageView backLeftIconOuter;
	public ImageView backLeftIconCenter;
	// actionbar右侧的控件
	public LinearLayout llRight;
	/**
	 * llMore and llAdd are set only by defineTwoRightImageActionBar.
	 */
	public LinearLayout llMore;
	public LinearLayout llAdd;
	// 一个文字
	public TextView tvAction;

	/**
	 * All five dialogs are created in setContentView(int), so they stay null until a layout is set
	 * by resource id.
	 */
	public ProgressDialog mfileUploadProgress;
	public ProgressDialog mfileLoadingProgress;
	public ProgressDialog mfileDeleteProgress;
	public ProgressDialog mfileCheckVersionProgress;
	public ProgressDialog mfileSendProgress;



	/**
	 * Passed to every dialog when it is created, so it must be assigned before setContentView to
	 * take effect. The loading dialog's cancel listener is then set again to
	 * CustomActionBarCancelListener.
	 */
	public DialogInterface.OnCancelListener onCancelListener;
	/**
	 * Looked up in setContentView; it stays null when the layout has no failure_refresh view.
	 */
	public ImageView queryFailureRefresh;
	/**
	 * Subclasses set this to false to skip the service start and the login redirect in both
	 * onCreate and onResume.
	 */
	public boolean needStartService = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything, including super.onCreate, sits inside this try; an exception is only
		// printed, and the activity continues with whatever got initialized.
		try {
			super.onCreate(savedInstanceState);
			validator = new Validator(this);
			validator.setValidationListener(this);
			ActivityFinishUtil.getInstance().addActivity(this);
			if (needStartService) {
				// LoginActivity is started, but this activity is not finished, so it stays
				// underneath on the back stack.
				if (checkUuidIsEmpty()) {
					startActivity(new Intent(this, LoginActivity.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a null token counts as missing; an empty string counts as present.
	 */
	public boolean checkUuidIsEmpty (){
		if(MFileApplication.getInstance().getUuidToken() == null){
			return true;
		}else{
			return false;
		}
	}
	
	public void defineActionBar(String title, int isShow) {
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		// WRAP_CONTENT with LEFT gravity anchors the custom view at the bar's start, which the
		// left-padding centring below depends on.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		View actionBarLayout = getLayoutInflater().inflate(R.layout.common_action_bar_title_center, null);
		bar.setCustomView(actionBarLayout, lp);
		bar.setDisplayShowCustomEnabled(true);
		tvCustomTitle = (TextView) actionBarLayout.findViewById(R.id.center_action_bar_title);
		backLeftIconOuter = (ImageView) actionBarLayout.findViewById(R.id.left_outer);
		backLeftIconCenter = (ImageView) actionBarLayout.findViewById(R.id.left_inner);

		Paint paint = tvCustomTitle.getPaint();
		float textWidth = paint.measureText(title);
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		float halfWidth = ((float) dm.widthPixels / 2);

		// 让标题在屏幕中居中
		int paddingleft = (int) (float) (halfWidth - (textWidth / 2.0) - (float) DensityUtils.dpToPx(getApplicationContext(), 50.0F));
		tvCustomTitle.setPadding(paddingleft, 0, 0, 0);

		tvCustomTitle.setText(title);
		backLeftIconOuter.setOnClickListener(new ActionBarBackClickListener(this));
		// Only 0 hides both back icons; any other value leaves them visible.
		if (isShow == 0) {
			backLeftIconOuter.setVisibility(View.GONE);
			backLeftIconCenter.setVisibility(View.GONE);
		}
	}

	/**
	 * 一张图片显示在actionbar右侧
	 * 
	 * @param title
	 * @param isShow
	 */

	public void defineOneRightImageActionBar(String title, int isShow) {
		// Unlike defineActionBar, this centres the title by filling the bar with CENTER gravity
		// rather than computing padding, and it does not touch home-as-up. It exposes llRight for
		// the caller to fill.
		ActionBar bar = getActionBar();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View actionBarLayout = getLayoutInflater().inflate(R.layout.common_action_bar_one_image_at_right, null);
		bar.setCustomView(actionBarLayout, lp);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		tvCustomTitle = (TextView) actionBarLayout.findViewById(R.id.center_action_bar_title);
		backLeftIconOuter = (ImageView) actionBarLayout.findViewById(R.id.left_outer);
		backLeftIconCenter = (ImageView) actionBarLayout.findViewById(R.id.left_inner);
		tvCustomTitle.setText(title);
		llRight = (LinearLayout) actionBarLayout.findViewById(R.id.ll_right);
		backLeftIconOuter.setOnClickListener(new ActionBarHomeClickListener(this));

		if (isShow == 0) {
			backLeftIconOuter.setVisibility(View.GONE);
			backLeftIconCenter.setVisibility(View.GONE);
		}
	}

	/**
	 * 一个文字显示在actionbar右侧
	 * 
	 * @param title
	 * @param isShow
	 */

	public void defineOneRightTextActionBar(String title, int isShow) {
		// Same layout setup as the other variants, but it exposes tvAction so the caller can set
		// the right-hand text and its click.
		ActionBar bar = getActionBar();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View actionBarLayout = getLayoutInflater().inflate(R.layout.common_action_bar_one_text_at_right, null);
		bar.setCustomView(actionBarLayout, lp);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		tvCustomTitle = (TextView) actionBarLayout.findViewById(R.id.center_action_bar_title);
		backLeftIconCenter = (ImageView) actionBarLayout.findViewById(R.id.left_inner);
		backLeftIconOuter = (ImageView) actionBarLayout.findViewById(R.id.left_outer);
		tvAction = (TextView) actionBarLayout.findViewById(R.id.tv_right);
		tvCustomTitle.setText(title);
		backLeftIconOuter.setOnClickListener(new ActionBarTitleClickListener(this));

		if (isShow == 0) {
			backLeftIconOuter.setVisibility(View.GONE);
			backLeftIconCenter.setVisibility(View.GONE);
		}
	}

	/**
	 * 两个图片显示在actionbar右侧
	 * 
	 * @param title
	 * @param isShow
	 */
	public void defineTwoRightImageActionBar(String title, int isShow) {
		// Same setup again, exposing llMore and llAdd as two right-hand targets.
		ActionBar bar = getActionBar();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View actionBarLayout = getLayoutInflater().inflate(R.layout.common_action_bar_two_image_at_right, null);
		bar.setCustomView(actionBarLayout, lp);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		tvCustomTitle = (TextView) actionBarLayout.findViewById(R.id.center_action_bar_title);
		backLeftIconCenter = (ImageView) actionBarLayout.findViewById(R.id.left_inner);
		backLeftIconOuter = (ImageView) actionBarLayout.findViewById(R.id.left_outer);
		llMore = (LinearLayout) actionBarLayout.findViewById(R.id.ll_more);
		llAdd = (LinearLayout) actionBarLayout.findViewById(R.id.ll_add);
		tvCustomTitle.setText(title);
		backLeftIconOuter.setOnClickListener(new ActionBarNavClickListener(this));

		if (isShow == 0) {
			backLeftIconOuter.setVisibility(View.GONE);
			backLeftIconCenter.setVisibility(View.GONE);
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The system home/up item finishes the activity; every other item goes to
		// FragmentActivity.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onActionBarBackClick() {
		finish();
	}

	/**
	 * 设置自定义标题
	 * 
	 * @param customTitle
	 */
	public void setCustomTitle(String customTitle) {
		// Throws NullPointerException unless a define*ActionBar method has already set
		// tvCustomTitle.
		tvCustomTitle.setText(customTitle);
		// Trigger menu invalidation
		getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
	}

	/**
	 * 设置标题栏左侧图标
	 * 
	 * @param drawableRes
	 */
	public void setTitleLeftIconRes(int drawableRes) {
		// Calling this before any action bar setup does nothing.
		if (backLeftIconCenter != null) {
			backLeftIconCenter.setImageResource(drawableRes);
		}
	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only on create, so returning to a screen after the token is
		// cleared redirects to login again. Repeated startService calls on a running service just
		// deliver another start command.
		if (needStartService) {
			startService(new Intent(this, OpenFireService.class));
			startService(new Intent(this, DefendService.class));
			if (checkUuidIsEmpty()) {
				startActivity(new Intent(this, LoginActivity.class));
			}
		}
		super.onResume();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Only the resource-id overload is wrapped, so layouts set with a View skip the dialogs
		// and the refresh wiring.
		super.setContentView(layoutResID);
		queryFailureRefresh = (ImageView) findViewById(R.id.failure_refresh);
		mfileLoadingProgress = ProgressDialog.createDialog(this, getString(R.string.progressbar_loading), true, false,
				onCancelListener);
		mfileDeleteProgress = ProgressDialog.createDialog(this, getString(R.string.progressbar_deleteing), true, false,
				onCancelListener);
		mfileUploadProgress = ProgressDialog.createDialog(this, getString(R.string.progressbar_saving), true, false,
				onCancelListener);
		mfileCheckVersionProgress = ProgressDialog.createDialog(this, getString(R.string.progressbar_check_new_version),
				true, false, onCancelListener);
		mfileSendProgress = ProgressDialog.createDialog(this, getString(R.string.progressbar_sending), true, false,
				onCancelListener);
		// Must follow the dialog creation, because it dereferences mfileLoadingProgress.
		setupLoadingAndRefresh();
	}

	private void setupLoadingAndRefresh() {

		mfileLoadingProgress.setOnCancelListener(new CustomActionBarCancelListener(this));
		if (queryFailureRefresh != null) {
			queryFailureRefresh.setOnClickListener(new QueryRetryClickListener(this));
		}
	}

	@Override
	public void onValidationSucceeded() {

	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// The rule's message is shown as a toast. An EditText also gets focus and an empty error,
		// so it is marked without repeating the text.
		String message = failedRule.getFailureMessage();

		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError("");
		}
	}

	/**
	 * An empty hook for subclasses.
	 */
	public void initData() {

	}
}
