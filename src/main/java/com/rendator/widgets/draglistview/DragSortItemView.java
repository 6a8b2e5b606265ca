package com.rendator.widgets.draglistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one row of the inner adapter. Its height may differ from the row's own height while an
 * item is dragged: larger to open the gap, or collapsed for the dragged row. The row sits at the
 * top or, with Gravity.BOTTOM, at the bottom.
 */
public class DragSortItemView extends ViewGroup {

	private int gravity = Gravity.TOP;

	public DragSortItemView(Context context) {
		super(context);
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		View child = getChildAt(0);
		if (child == null) {
			setMeasuredDimension(width, 0);
			return;
		}
		measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : child.getMeasuredHeight();
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View child = getChildAt(0);
		if (child == null) {
			return;
		}
		int height = child.getMeasuredHeight();
		int top = gravity == Gravity.BOTTOM ? getMeasuredHeight() - height : 0;
		child.layout(0, top, getMeasuredWidth(), top + height);
	}
}
