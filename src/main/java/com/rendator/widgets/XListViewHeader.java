/*
 * Header for the list whose inflated container height is set by callers, with a three-state
 * machine that swaps the arrow, progress bar and hint text. Moving from normal to ready turns the
 * arrow up, and back to normal turns it down, using 180 ms rotations that keep their end angle.
 * Loading hides the arrow and shows the progress bar; leaving loading brings the arrow back and
 * hides the bar.
 */
package com.rendator.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private TextView hintText;
	private int state = STATE_NORMAL;

	private Animation rotateUp;
	private Animation rotateDown;

	private final int rotateDuration = 180;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	public XListViewHeader(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// The container starts at zero height, so the header shows nothing until setVisiableHeight
		// grows it.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout)LayoutInflater.from(context).inflate(LayoutIds.xlistview_header, null);
		addView(container, lp);
		// Bottom gravity keeps the content against the bottom edge as the height changes.
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView)findViewById(ViewIds.xlistview_header_arrow);
		hintText = (TextView)findViewById(ViewIds.xlistview_header_hint_textview);
		progressBar = (ProgressBar)findViewById(ViewIds.xlistview_header_progressbar);

		// Both rotations pivot on the image's own centre.
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		rotateUp.setDuration(rotateDuration);
		rotateUp.setFillAfter(true);
		rotateDown =
				new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setDuration(rotateDuration);
		rotateDown.setFillAfter(true);
	}

	public int getVisiableHeight() {
		return container.getHeight();
	}

	public void setState(int state) {
		// Setting the current state again does nothing, so animations aren't restarted on every
		// call.
		if (state == this.state) return;

		if (state == STATE_LOADING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch(state){
			case STATE_NORMAL:
				// Only a return from ready rotates the arrow down; coming from loading just clears
				// any animation.
				if (this.state == STATE_READY) {
					arrowImage.startAnimation(rotateDown);
				}
				if (this.state == STATE_LOADING) {
					arrowImage.clearAnimation();
				}
				hintText.setText(StringIds.xlistview_header_hint_normal);
				break;
			case STATE_READY:
				if (this.state != STATE_READY) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUp);
					hintText.setText(StringIds.xlistview_header_hint_ready);
				}
				break;
			case STATE_LOADING:
				hintText.setText(StringIds.xlistview_header_hint_loading);
				break;
		}

		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights clamp to zero, e.g. -15 becomes 0.
		if (height < 0) height = 0;
		LayoutParams lp = (LayoutParams)container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
