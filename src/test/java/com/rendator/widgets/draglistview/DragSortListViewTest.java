/*
 * Builds a DragSortListView over five strings in a bare Activity, starts a drag from code, and
 * feeds it touch events and looper time by hand. Only drop calls are recorded, as from->to
 * strings, so a test can check both the positions and the number of drops. dragState is read
 * directly, and it returns to 0 both after a drop and after a cancelled drag.
 */
package com.rendator.widgets.draglistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Dragging a row reorders: the listener hears drop(from, to) in adapter positions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragSortListViewTest {

	private DragSortListView list;
	private ArrayAdapter<String> adapter;
	private final List<String> drops = new ArrayList<String>();

	@Before
	public void showList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DragSortListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e")));
		list.setAdapter(adapter);
		list.setDragSortListener(new DragSortListener() {
			@Override
			public void onItemMoved(int from, int to) {
			}

			@Override
			public void drop(int from, int to) {
				drops.add(from + "->" + to);
			}

			@Override
			public void remove(int which) {
			}
		});
		activity.setContentView(list);
		// Idling runs the first layout, so getChildAt(0) gives a row that has a height when each
		// test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, x is fixed at 10 and only y varies; recycle
		// returns the event to its pool after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Runs the next layout pass, which the list requests when the rows change height. */
	private void nextFrame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	@Test
	public void draggingTheFirstRowBelowTheThirdDropsItThere() {
		View first = list.getChildAt(0);
		int rowHeight = first.getHeight();
		// y is the middle of the first row; adding 1.5 rows puts the point at about the top of the
		// third row, and the extra pixel of the second move puts it inside that row, so the
		// expected drop is 0->2.
		int y = first.getTop() + rowHeight / 2;
		assertTrue(list.startDrag(0, 10, y));
		nextFrame();

		touch(MotionEvent.ACTION_MOVE, y + rowHeight * 3 / 2);
		nextFrame();
		touch(MotionEvent.ACTION_MOVE, y + rowHeight * 3 / 2 + 1);
		nextFrame();
		// The drop animation reposts itself each frame, so the clock is moved past its end first.
		touch(MotionEvent.ACTION_UP, y + rowHeight * 3 / 2 + 1);
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("0->2"), drops);
		// 0 shows the drag has ended, and the top row's content must be visible after the drop.
		assertEquals(0, list.dragState);
		assertEquals(View.VISIBLE, ((DragSortItemView) list.getChildAt(0)).getChildAt(0).getVisibility());
	}

	@Test
	public void aDataChangeDuringTheDragCancelsIt() {
		View first = list.getChildAt(0);
		assertTrue(list.startDrag(0, 10, first.getTop() + first.getHeight() / 2));
		// add notifies the list's data observer while the drag is still active, and the idle runs
		// whatever the list posts in response.
		adapter.add("f");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, list.dragState);
		// A release after the cancel must not produce any drop.
		touch(MotionEvent.ACTION_UP, first.getTop());
		assertEquals(0, drops.size());
	}
}
