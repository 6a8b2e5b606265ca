/*
 * Offers two ways to introduce the app. The first shares through ShareSDK's OnekeyShare with a
 * notification, title, text, link and image. The second opens AppQrCodeActivity so the QR code can
 * be scanned face to face. Both text views route taps to this activity's onClick, which branches
 * on the view id.
 */
package com.rendator.doctor.product.subactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * Activity to show all ways of introduce app to friends.
 * 
 */
public class IntroduceToFriendActivity extends CustomActionBarActivity implements View.OnClickListener {
	private TextView shareToWechatText;
	private TextView faceToFaceText;

	private void bindClickListeners() {
		shareToWechatText.setOnClickListener(this);
		faceToFaceText.setOnClickListener(this);
	}

	private void findViews() {
		shareToWechatText = (TextView) findViewById(R.id.tv_share_to_wechat);
		faceToFaceText = (TextView) findViewById(R.id.tv_face_to_face);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_to_wechat:
			// The SDK is initialised on each share tap, just before the share panel is built,
			// rather than once in onCreate.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			// 分享时Notification的图标和文字
			oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
			// title标题
			oks.setTitle(getString(R.string.app_short_name));
			// text是分享文本
			oks.setText(getString(R.string.share_to_wechat_content));
			oks.setUrl("www.doctor-app.example");
			// 分享图片的网络地址
			String imageUrl = "http://static.doctor-app.example/doctor_icon.png";
			oks.setImageUrl(imageUrl);
			// 启动分享GUI
			oks.show(this);
			break;

		// Opens the QR code screen with an explicit intent; there is no extra data to pass.
		case R.id.tv_face_to_face:
			Intent intent = new Intent(IntroduceToFriendActivity.this, AppQrCodeActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.introduce_to_friend);

		defineActionBar(getString(R.string.introduce_app_to_friend), 1);
		// findViews runs first because bindClickListeners uses the views it assigns.
		findViews();
		bindClickListeners();
	}
}
