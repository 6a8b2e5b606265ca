package com.rendator.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red badge laid over a target view: a count in a rounded label, or a plain dot. The target is
 * put into a frame together with the badge; a new badge on the same target replaces the old one.
 * Positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre, 6 right centre.
 */
public class BadgeView extends TextView {

	private int badgePosition = 2;
	private int horizontalMargin;
	private int verticalMargin;

	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(8 * density);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setGravity(Gravity.CENTER);
		setMinWidth((int) (16 * density));
		setPadding((int) (5 * density), 0, (int) (5 * density), 0);
		horizontalMargin = (int) (5 * density);
		verticalMargin = horizontalMargin;
		attach(target);
	}

	/**
	 * A badge without text when showText is false: a dot dotSize dp across, with no margin.
	 */
	public BadgeView(Context context, View target, boolean showText, int dotSize) {
		this(context, target);
		if (!showText) {
			int size = (int) (dotSize * getResources().getDisplayMetrics().density);
			setMinWidth(size);
			setWidth(size);
			setHeight(size);
			setPadding(0, 0, 0, 0);
			horizontalMargin = 0;
			verticalMargin = 0;
			((GradientDrawable) getBackground()).setCornerRadius(size / 2f);
		}
	}

	private void attach(View target) {
		setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent == null) {
			return;
		}
		if (parent.getTag() == BadgeView.class) {
			for (int i = parent.getChildCount() - 1; i >= 0; i--) {
				if (parent.getChildAt(i) instanceof BadgeView) {
					parent.removeViewAt(i);
				}
			}
		} else {
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(getContext());
			frame.setTag(BadgeView.class);
			parent.addView(frame, index, lp);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			parent = frame;
		}
		parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setBadgePosition(int position) {
		this.badgePosition = position;
	}

	/**
	 * Distances in pixels from the target's sides that the position names.
	 */
	public void setBadgeMargin(int horizontal, int vertical) {
		this.horizontalMargin = horizontal;
		this.verticalMargin = vertical;
	}

	/**
	 * Shifts the badge by x and y pixels from its place.
	 */
	public void setOffset(int x, int y) {
		setTranslationX(x);
		setTranslationY(y);
	}

	public void show() {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
			int[] gravities = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
					Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER_VERTICAL };
			lp.gravity = gravities[Math.max(1, Math.min(badgePosition, 6)) - 1];
			lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
			setLayoutParams(lp);
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
