package com.rendator.widgets.draglistview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Starts a drag when a row is long pressed. With removeEnabled, a sideways fling of the dragged
 * row removes it (DragFlingListener).
 */
class DragSortController extends GestureDetector.SimpleOnGestureListener {

	final DragSortListView listView;
	boolean removeEnabled;
	boolean isRemoving;
	/** Pixels per second a fling must pass to remove. */
	float flingSpeed = 500f;
	/** Horizontal offset of the dragged row from its place. */
	int positionX;

	private final GestureDetector pressDetector;
	private final GestureDetector flingDetector;

	DragSortController(DragSortListView listView) {
		this.listView = listView;
		pressDetector = new GestureDetector(listView.getContext(), this);
		flingDetector = new GestureDetector(listView.getContext(), new DragFlingListener(this));
		flingDetector.setIsLongpressEnabled(false);
	}

	void onTouchEvent(MotionEvent ev) {
		pressDetector.onTouchEvent(ev);
		if (listView.dragState == 4) {
			flingDetector.onTouchEvent(ev);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		if (listView.startDrag(listView.pointToPosition(x, y), x, y)) {
			positionX = 0;
			isRemoving = removeEnabled;
			MotionEvent down = MotionEvent.obtain(e);
			down.setAction(MotionEvent.ACTION_DOWN);
			flingDetector.onTouchEvent(down);
			down.recycle();
		}
	}
}
