package com.rendator.widgets.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels with the screen's density and reads the screen size.
 */
public class DisplayUtil {

	/**
	 * Rounds to the nearest pixel.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/**
	 * Width and height of the screen in pixels.
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
