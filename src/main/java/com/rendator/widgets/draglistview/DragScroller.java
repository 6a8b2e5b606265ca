/*
 * Auto-scrolls a DragSortListView while an item is dragged into its top or bottom scroll zone.
 * start posts it once; each run derives a speed from how far the floating view reaches into the
 * zone, moves the list by speed times elapsed milliseconds, moves the floating view along, then
 * posts itself again. It ends itself at the absolute top or bottom; stop(true) removes pending
 * runs at once, while stop(false) sets a flag that ends the loop on the next run.
 */
package com.rendator.widgets.draglistview;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

class DragScroller implements Runnable {

	private long lastTime;
	final DragSortListView listView;
	private long now;
	private float elapsed;
	private float speed;
	private int distance;
	private long startTime;
	private int direction;

	private boolean running;
	private boolean stopped;

	public DragScroller(DragSortListView listView) {
		this.listView = listView;
		running = false;
	}

	/**
	 * A start call while already running is ignored, so the direction cannot change mid-scroll;
	 * direction 0 scrolls up, any other value down.
	 */
	public void start(int direction) {
		if (!running) {
			stopped = false;
			running = true;
			startTime = SystemClock.uptimeMillis();
			this.lastTime = startTime;
			this.direction = direction;
			listView.post(this);
		}
	}

	public void stop(boolean force) {
		if (force) {
			listView.removeCallbacks(this);
			running = false;
		} else {
			stopped = true;
		}

	}

	/**
	 *
	 * @return True if the slider is in motion
	 */
	public boolean isRunning() {
		return running;
	}

	public int getScrollDirection() {
		// -1 means no scroll is active.
		return running?direction:-1;
	}

	public void run() {
		if (stopped) {
			running = false;
			return;
		}

		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		int count = listView.getCount();
		int padTop = listView.getPaddingTop();
		int listHeight = listView.getHeight() - padTop
				- listView.getPaddingBottom();

		// minY is the smaller of touchY and the floating view's bottom edge, maxY the larger of
		// touchY and its top edge; they measure how deep the drag reaches into the down and up
		// zones.
		int minY = Math.min(listView.touchY,listView.floatViewMid + listView.floatViewHalfHeight);
		int maxY = Math.max(listView.touchY,listView.floatViewMid - listView.floatViewHalfHeight);
		if (direction == 0) {
			View first1stView = listView.getChildAt(0);
			if (first1stView == null) {
				// not visible!
				running = false;
				return;
			}

			if (first == 0 && first1stView.getTop() == padTop) {
				Log.i("DRAG", "-------UP----------- false-------");
				// At absolute top of list, stop
				running = false;
				return;
			}

			// The depth into the up zone, divided by the zone height, goes to the scroll profile;
			// the result is kept positive, which moves content down.
			speed = listView.scrollProfile.interpolate(
					(listView.upScrollStartY - maxY)
							/ listView.upScrollHeight, lastTime);
		} else {
			int moveViewIndex=last - first;
			View last1stView = listView.getChildAt(moveViewIndex);

			if (last1stView == null) {
				// not visible!
				running = false;
				return;
			}
			// The pre-decrement turns count into the last adapter index; scrolling stops once the
			// last item is visible and its bottom lies inside the padded area.
			if (last == --count && last1stView.getBottom() <= listHeight+padTop) {
				Log.i("DRAG", "-------down----------- false-------");
				// At absolute bottom of list, stop
				running = false;
				return;
			}

			// Negated so a downward scroll yields a negative speed, which moves content up.
			speed = -listView.scrollProfile.interpolate(
					(minY - listView.downScrollStartY)
							/ listView.downScrollHeight, lastTime);
		}

		now = SystemClock.uptimeMillis();
		elapsed = (float) (now - lastTime);
		// For example, a speed of 0.5 px per ms over 16 ms gives a distance of 8.
		distance = Math.round(speed * elapsed);

		int movePos;
		// A positive distance shifts the first visible row's top down; a negative one shifts the
		// last visible row up.
		if (distance >= 0) { // moving down
			movePos = first;
			// Each step moves at most one list height, whatever the elapsed time.
			distance = Math.min(listHeight, distance);
		} else { // moving up
			movePos = last;
			distance = Math.max(-listHeight, distance);
		}

		final View movePosition = listView.getChildAt(movePos - first);
		int top = movePosition.getTop() + distance;

		// Keeps the first item from being pulled below the top padding.
		if (movePos == 0 && top > padTop) {
			top = padTop;
		}
		// Layout requests are blocked while selection and layout are forced by hand, then released
		// again.
		listView.blockLayoutRequests=true;
		Log.i("DRAG", "movePos==="+movePos+"--------top - padTop==="+(top - padTop));
		listView.setSelectionFromTop(movePos, top - padTop);
		listView.layoutChildren();
		listView.invalidate();

		listView.blockLayoutRequests=false;

		// The floating view is repositioned against the row that was just moved.
		listView.dragFloatView(movePos, movePosition, false);
		lastTime = now;

		// Reposting keeps the loop going until a stop or a list boundary ends it.
		listView.post(this);
	}
}
