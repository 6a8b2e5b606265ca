package com.rendator.widgets.richeditview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A ViewPager as tall as its tallest page, so a wrap_content height shows the face grids whole.
 */
class WrapContentHeightViewPager extends ViewPager {

	WrapContentHeightViewPager(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
