package com.rendator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout that reports its new bounds when its size changes after the first layout, as when
 * the soft keyboard opens or closes.
 */
public class ResizeFrameLayout extends FrameLayout {

	private OnPositionChangedListener resizeListener;

	public ResizeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnPositionChangedListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null && oldh != 0) {
			resizeListener.onPositionChanged(0, 0, w, h);
		}
	}
}
