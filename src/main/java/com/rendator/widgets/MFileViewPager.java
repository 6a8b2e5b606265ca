package com.rendator.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the album browser, declared in its layout by this class name.
 */
public class MFileViewPager extends ViewPager {

	public MFileViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
