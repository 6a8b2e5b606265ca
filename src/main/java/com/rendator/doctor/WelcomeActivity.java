/*
 * Startup screen that decides where the app goes first. onCreate shows a loading layout and posts
 * message 100 to WelcomeActivityHandler after one second. initFlow counts launches in the
 * showWelcome preferences, then shows a four-page guide when a one-shot upgrade or welcome flag is
 * set, or else runs the update check. checkTokenAndEnter and goToLogin open LoginActivity when no
 * token is stored; with a stored token, checkTokenAndEnter runs WelcomeLoginTask on it.
 */
package com.rendator.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.product.update.UpdateManager;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {
	/**
	 * Four dots under the guide pager, redrawn by MyOnPageChangeListener to mark the current page.
	 */
	ImageView point1, point2, point3, point4;
	Button startButton;
	private ViewPager viewPager;// 页卡内容
	UpdateManager updateChecker;
	private SharedPreferences.Editor prefsEditor;

	// 是否显示向导页面
	private boolean showPagesFlag = false;
	/**
	 * Views and titles passed to GuidePagerAdapter, filled by showWelcomePages.
	 */
	private final ArrayList<View> pageViews = new ArrayList<View>();
	private final ArrayList<String> pageTitles = new ArrayList<String>();

	private UuidToken uuidToken;
	private Handler handler;

	/**
	 * Value of the fromPage intent extra, set in initFlow and -1 when the extra is absent.
	 */
	int fromPage;

	/**
	 * The handler is created in the constructor, so it exists before onCreate posts to it.
	 */
	public WelcomeActivity() {
		handler = new WelcomeActivityHandler(this);
	}

	/**
	 * This is a single AsyncTask instance, and an AsyncTask may be executed only once, so
	 * checkTokenAndEnter must not reach its token branch twice on the same activity.
	 */
	AsyncTask<UuidToken, Void, Boolean> tokenTask = new WelcomeLoginTask(this);

	final void initFlow() {
		// get the shared preferences entry: [showWelcome]
		final SharedPreferences showWelcomePreferences = getSharedPreferences("showWelcome",
				Context.MODE_PRIVATE);
		// Every change below is committed immediately, so the launch count and the cleared flags
		// persist even if the activity then finishes.
		prefsEditor = showWelcomePreferences.edit();
		fromPage = this.getIntent().getIntExtra("fromPage", -1);

		// 软件运行次数计算
		if (showWelcomePreferences.contains("shownum")) {
			int num = showWelcomePreferences.getInt("shownum", 0);
			prefsEditor.putInt("shownum", ++num);
			prefsEditor.commit();
		} else {
			prefsEditor.putInt("shownum", 1);
			prefsEditor.commit();
			showPagesFlag = false;
		}

		// upgrade and welcome are one-shot flags: a true value is reset to false and shows the
		// guide this time only, and either flag alone is enough.
		if (showWelcomePreferences.contains("upgrade")) {// 检查是否需要更新版本号。
			if (showWelcomePreferences.getBoolean("upgrade", false)) {
				prefsEditor.putBoolean("upgrade", false);
				prefsEditor.commit();
				showPagesFlag = true;
			}
		}
		if (showWelcomePreferences.contains("welcome")) {
			if (showWelcomePreferences.getBoolean("welcome", false)) {
				prefsEditor.putBoolean("welcome", false);
				prefsEditor.commit();
				showPagesFlag = true;
			}
		}

		// The guide pages replace the update check; showWelcomePages itself does not call
		// checkUpdate.
		if (showPagesFlag) {
			showWelcomePages();
		} else {
			checkUpdate();
		}
	}

	final void checkTokenAndEnter() {
		uuidToken = MFileApplication.getInstance().getUuidToken();
		if (uuidToken == null) {
			// to login
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
			finish();
		} else {
			// check tokek
			tokenTask.execute(MFileApplication.getInstance().getUuidToken());
		}
	}

	private void checkUpdate() {
		// UpdateManager is given this activity and a WelcomeUpdateCallback bound to it.
		updateChecker = new UpdateManager(this, new WelcomeUpdateCallback(this));
		updateChecker.decideUpgrade(this);
	}

	// 显示升级向导页面
	private void showWelcomePages() {
		// Replaces the loading layout with the guide layout.
		setContentView(R.layout.welcome_main);

		// 在屏幕下方动态更新的点
		viewPager = (ViewPager) findViewById(R.id.welcome_page);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		point1 = (ImageView) findViewById(R.id.point1);
		point2 = (ImageView) findViewById(R.id.point2);
		point3 = (ImageView) findViewById(R.id.point3);
		point4 = (ImageView) findViewById(R.id.point4);

		// R.layout.xx文件实例化成View对象
		final LayoutInflater mLi = getLayoutInflater();
		final View view001 = mLi.inflate(R.layout.welcome_page_first, null);
		final View view002 = mLi.inflate(R.layout.welcome_page_second, null);
		final View view003 = mLi.inflate(R.layout.welcome_page_third, null);
		final View view004 = mLi.inflate(R.layout.welcome_page_fourth, null);

		// 添加四个页面的View对象；
		pageViews.add(view001);
		pageViews.add(view002);
		pageViews.add(view003);
		pageViews.add(view004);

		// 添加标题
		pageTitles.add("tab1");
		pageTitles.add("tab2");
		pageTitles.add("tab3");
		pageTitles.add("tab4");

		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, pageViews, pageTitles);
		viewPager.setAdapter(pagerAdapter);
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
				
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Only the dots next to the selected page are reset, which is enough when pages change
			// one step at a time; for example, selecting page 2 lights point3 and clears point2
			// and point4.
			switch (arg0) {
			case 0:
				point1.setImageDrawable(getResources()
						.getDrawable(R.drawable.page_now));
				point2.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;
			case 1:
				point2.setImageDrawable(getResources()
						.getDrawable(R.drawable.page_now));
				point1.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				point3.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;
			case 2:
				point3.setImageDrawable(getResources()
						.getDrawable(R.drawable.page_now));
				point2.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				point4.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;
			case 3:
				point4.setImageDrawable(getResources()
						.getDrawable(R.drawable.page_now));
				point3.setImageDrawable(getResources()
						.getDrawable(R.drawable.page));
				break;
			}
		}
	}

	/**
	 * Same as the no-token branch of checkTokenAndEnter: opens LoginActivity and finishes this
	 * activity so Back does not return here.
	 */
	final void goToLogin() {
		Intent loginIntent = new Intent(this, LoginActivity.class);
		this.startActivity(loginIntent);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_loading_activity);
		// Message 100 reaches WelcomeActivityHandler after 1000 ms.
		handler.sendEmptyMessageDelayed(100, 1000);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending message keeps the handler from acting on this activity after it is
		// destroyed.
		handler.removeMessages(100);
		super.onDestroy();
	}
}
