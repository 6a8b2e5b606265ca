/*
 * Avatar viewer that reads "avatar_url" from the launching intent, binds iv_avatar, and attaches
 * BrowseAvatarCloseListener to it.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rendator.doctor.R;
import com.rendator.widgets.ImageCache;

public class BrowseAvatarActivity extends ActionActivity {

	private String avatarUrl;
	private ImageView avatarView;

	private void setListeners() {
		avatarView.setOnClickListener(new BrowseAvatarCloseListener(this));
	}

	private void readAvatarUrl() {
		avatarUrl = getIntent().getStringExtra("avatar_url");
	}

	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
	}

	/**
	 * The content view must be set before findViews, and the URL read before
	 * ImageCache.displayThumb, which loads that URL into the image.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_avatar);
		readAvatarUrl();
		findViews();
		setListeners();
		ImageCache.getInstance().displayThumb(avatarUrl, avatarView);
	}

}
