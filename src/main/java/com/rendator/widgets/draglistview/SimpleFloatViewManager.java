/*
 * Builds the float view as an ImageView that shows a bitmap snapshot of the dragged list row. The
 * same ImageView is reused across drags, and the bitmap is recycled when the view is handed back.
 */
package com.rendator.widgets.draglistview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Simple implementation of FloatViewManager. 
 */
public class SimpleFloatViewManager implements FloatViewManager {

	private ListView listView;
	private Bitmap floatBitmap;

	private ImageView floatView;
	private int backgroundColor = Color.GRAY;

	public SimpleFloatViewManager(ListView listView) {
		this.listView = listView;
	}

	@Override
	public View createFloatView(int position) {
		// Child indices start at the first visible row and include header views, so the adapter
		// position is shifted by both. Null is returned when the row is not on screen.
		int firstPos = listView.getHeaderViewsCount() + position - listView.getFirstVisiblePosition();
		View v = listView.getChildAt(firstPos);
		if (v == null) {
			return null;
		}
		// Clears the pressed state so the highlight is not captured in the snapshot.
		v.setPressed(false);

		// Copy the drawing cache into a new bitmap
		v.setDrawingCacheEnabled(true);
		floatBitmap = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);

		if (floatView == null) {
			floatView = new ImageView(listView.getContext());
		}
		floatView.setBackgroundColor(backgroundColor);
		floatView.setPadding(0, 0, 0, 0);
		floatView.setImageBitmap(floatBitmap);
		floatView.setScaleType(ImageView.ScaleType.FIT_XY);
		floatView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight() + 15));
		return floatView;
	}

	@Override
	public void onMove(View floatView, Point topLastPoint, Point touchPoint) {
	}

	@Override
	public void recycleFloatView(View view) {
		((ImageView) view).setImageDrawable(null);
		// Expects a bitmap left by an earlier createFloatView call.
		floatBitmap.recycle();
		floatBitmap = null;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
