package com.rendator.widgets.draglistview;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

/**
 * The holder of a checkable row: the list's check state passes through to the row.
 */
class ImageSelectAdapter extends DragSortItemView implements Checkable {

	ImageSelectAdapter(Context context) {
		super(context);
	}

	@Override
	public boolean isChecked() {
		View child = getChildAt(0);
		return child instanceof Checkable && ((Checkable) child).isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		View child = getChildAt(0);
		if (child instanceof Checkable) {
			((Checkable) child).setChecked(checked);
		}
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}
}
