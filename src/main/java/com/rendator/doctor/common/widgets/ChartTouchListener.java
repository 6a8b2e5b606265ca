/*
 * Turns finger gestures on the chart into horizontal scroll distances placed on the owner's
 * pendingPoints queue, which a separate thread drains to scroll the axis. A press clears the queue
 * and arms tap detection; moves beyond touchSlop queue the finger's displacement; a release
 * toggles the item under the finger if no drag occurred, then queues a slowing series of
 * velocities as a fling. startX of 0 marks "no active gesture", so moves after a release are
 * ignored.
 */
package com.rendator.doctor.common.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * 图表触摸事件
 */
class ChartTouchListener implements View.OnTouchListener {
	/** 所属图表. */
	final MyLineChart owner;

	/** 开始X位置. */
	float startX;

	/** 开始时间. */
	long startTime;

	/** 速度. */
	float velocity;

	/** 加速度. */
	float acceleration;

	/** 是否为点击（尚未发生拖动）. */
	boolean dragging;

	/**
	 * Instantiates a new chart touch listener.
	 * 
	 * @param _owner
	 *            the _owner
	 */
	ChartTouchListener(MyLineChart _owner) {
		owner = _owner;
		dragging = true;
	}

	@Override
	public boolean onTouch(View _view, MotionEvent _evt) {
		switch (_evt.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下
			startX = _evt.getX();
			startTime = System.currentTimeMillis();
			// Clearing the queue stops any fling still being played out.
			owner.pendingPoints.clear();
			dragging = true;
			break;
		case MotionEvent.ACTION_UP:
			// 抬起，执行 fling 动作
			if (dragging
					&& (_evt.getY() > owner.style.top && _evt.getY() < owner.style.bottom)) {
				owner.axis.toggleItemAt(_evt.getX());
			}

			// Example: a 30 px move over 15 ms gives v 20 and acceleration about 1.33, so about 15
			// values are queued (20, 18.67, … 1.33). The queue is created without a capacity, so
			// put does not wait.
			if (acceleration != 0 && velocity != 0) {
				try {
					boolean positive = velocity > 0;
					while (positive ? velocity > 0 : velocity < 0) {
						owner.pendingPoints.put(velocity);
						velocity -= acceleration;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			startX = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动
			if (startX == 0) {
				break;
			}
			
			// 测算滑动速度(px/ms)
			long now = System.currentTimeMillis();
			float x = _evt.getX();
			try {
				float delta = x - startX;
				// Before the slop is crossed, delta is measured from the press point. After that,
				// every move is queued and startX follows the finger, so each delta is the step
				// since the last move.
				if (!dragging || Math.abs(delta) > owner.style.touchSlop) {
					dragging = false;
					owner.pendingPoints.put(delta);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Span is at least 1 ms so the speed division never divides by zero.
			long span = Math.max(1, now - startTime);
			float avgSpeed = (x - startX) / span;
			// 之后需要依然保持该速度一段时间
			float v = avgSpeed * 10;
			acceleration = v / span;
			velocity = v;
			if (!dragging) {
				startX = x;
				startTime = System.currentTimeMillis();
			}
			break;
		}
		return true;
	}
}
