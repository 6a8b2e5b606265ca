package com.rendator.widgets.draglistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging: a long press lifts the row as a float view, the
 * other rows open a gap where it would land, the list scrolls near its edges, and on release the
 * row slides into the gap and the DragSortListener hears drop(from, to) in adapter positions.
 * <p>
 * dragState: 0 idle, 1 removing, 2 dropping, 4 dragging. floatPos is the list position of the
 * dragged row (collapsed while dragged), expandedPos the list position of the row that holds the
 * gap: above its content when it lies before floatPos, below when after.
 */
public class DragSortListView extends ListView {

	int dragState;
	private View floatView;
	final Point floatLoc = new Point();
	int floatPos;
	int expandedPos;
	int collapseSrcPos;
	int collapseDstPos;
	int floatViewHeight;
	int floatViewHalfHeight;
	int floatViewMid;
	int itemHeightCollapsed = 1;
	int touchY;
	int lastTouchY;
	private int dragDeltaX;
	int dragDeltaY;
	float targetDragDeltaY;
	boolean slideRemove;
	float slideVelocityX;
	boolean blockLayoutRequests;
	/** Auto-scroll speed in pixels per millisecond at the list's edge. */
	float maxScrollSpeed = 0.5f;
	final SlideFunction scrollProfile = new DragSlideFunction(this);
	int upScrollStartY;
	int downScrollStartY;
	float upScrollHeight;
	float downScrollHeight;

	private final DragScroller dragScroller = new DragScroller(this);
	private final DropAnimator dropAnimator = new DropAnimator(this, 0.5f, 150);
	private final CollapseAnimator removeAnimator = new CollapseAnimator(this, 0.5f, 150);
	private final FloatViewManager floatViewManager = new SimpleFloatViewManager(this);
	private final DragSortController controller = new DragSortController(this);
	private DragSortListener dragSortListener;

	public DragSortListView(Context context) {
		super(context);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragSortListener(DragSortListener listener) {
		this.dragSortListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter == null) {
			super.setAdapter(null);
			return;
		}
		adapter.registerDataSetObserver(new LayoutRefreshObserver(this));
		super.setAdapter(new WrapperListAdapter(this, adapter));
	}

	/**
	 * Lifts the row at the list position under the touch. Headers, footers and positions off the
	 * list cannot be dragged.
	 */
	boolean startDrag(int position, int x, int y) {
		int headers = getHeaderViewsCount();
		if (dragState != 0 || position < headers || position >= getCount() - getFooterViewsCount()) {
			return false;
		}
		View item = getChildAt(position - getFirstVisiblePosition());
		View view = floatViewManager.createFloatView(position - headers);
		if (item == null || view == null) {
			return false;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY), heightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		floatView = view;
		floatViewHeight = view.getMeasuredHeight();
		floatViewHalfHeight = floatViewHeight / 2;
		floatPos = position;
		expandedPos = position;
		dragDeltaX = x - item.getLeft();
		dragDeltaY = y - item.getTop();
		floatLoc.set(item.getLeft(), item.getTop());
		touchY = y;
		lastTouchY = y;
		int listHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		upScrollHeight = listHeight / 4f;
		downScrollHeight = upScrollHeight;
		upScrollStartY = getPaddingTop() + (int) upScrollHeight;
		downScrollStartY = getPaddingTop() + listHeight - (int) downScrollHeight;
		dragState = 4;
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
		adjustAllItems();
		updateFloatView(true);
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		controller.onTouchEvent(ev);
		if (dragState == 0) {
			return super.dispatchTouchEvent(ev);
		}
		if (dragState == 4) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				continueDrag((int) ev.getX(), (int) ev.getY());
				break;
			case MotionEvent.ACTION_UP:
				stopDragWithVelocity(false, 0);
				break;
			case MotionEvent.ACTION_CANCEL:
				cancelDrag();
				break;
			default:
				break;
			}
		}
		return true;
	}

	private void continueDrag(int x, int y) {
		lastTouchY = touchY;
		touchY = y;
		floatLoc.y = y - dragDeltaY;
		if (controller.removeEnabled) {
			floatLoc.x = x - dragDeltaX;
			controller.positionX = floatLoc.x - getPaddingLeft();
		}
		updateFloatView(true);
		int minY = Math.min(touchY, floatViewMid + floatViewHalfHeight);
		int maxY = Math.max(touchY, floatViewMid - floatViewHalfHeight);
		int direction = dragScroller.getScrollDirection();
		if (minY > downScrollStartY) {
			if (direction != 1) {
				dragScroller.stop(true);
				dragScroller.start(1);
			}
		} else if (maxY < upScrollStartY) {
			if (direction != 0) {
				dragScroller.stop(true);
				dragScroller.start(0);
			}
		} else if (dragScroller.isRunning()) {
			dragScroller.stop(true);
		}
	}

	/**
	 * Ends the drag: with remove the row slides out sideways at velocityX and is removed,
	 * otherwise it drops into the gap.
	 */
	void stopDragWithVelocity(boolean remove, float velocityX) {
		if (dragState != 4) {
			return;
		}
		dragScroller.stop(true);
		if (remove) {
			slideRemove = true;
			slideVelocityX = velocityX;
			collapseSrcPos = floatPos;
			collapseDstPos = expandedPos;
			removeAnimator.start();
		} else {
			dropAnimator.start();
		}
	}

	void cancelDrag() {
		if (dragState == 4) {
			dragScroller.stop(true);
			clearDrag();
		}
	}

	private void clearDrag() {
		if (floatView != null) {
			floatViewManager.recycleFloatView(floatView);
			floatView = null;
		}
		dragState = 0;
		slideRemove = false;
		slideVelocityX = 0;
		controller.isRemoving = false;
		adjustAllItems();
		invalidate();
	}

	void onDropAnimationFinished() {
		int headers = getHeaderViewsCount();
		int from = floatPos - headers;
		int to = expandedPos - headers;
		clearDrag();
		if (dragSortListener != null) {
			dragSortListener.drop(from, to);
		}
	}

	void onCollapseAnimationStarted() {
		if (floatView != null) {
			floatViewManager.recycleFloatView(floatView);
			floatView = null;
		}
		invalidate();
	}

	void onCollapseAnimationFinished() {
		int which = floatPos - getHeaderViewsCount();
		clearDrag();
		if (dragSortListener != null) {
			dragSortListener.remove(which);
		}
	}

	/**
	 * Keeps the float view inside the list and, while dragging, moves the gap under it.
	 */
	void updateFloatView(boolean invalidate) {
		if (dragState == 4) {
			floatLoc.y = Math.max(-floatViewHalfHeight, Math.min(floatLoc.y, getHeight() - floatViewHalfHeight));
			if (!controller.removeEnabled) {
				floatLoc.x = getPaddingLeft();
			}
		}
		floatViewMid = floatLoc.y + floatViewHalfHeight;
		if (dragState == 4) {
			dragFloatView(getFirstVisiblePosition(), getChildAt(0), invalidate);
		} else if (invalidate) {
			invalidate();
		}
	}

	/**
	 * Moves the gap to where the float view's middle is; moveItem, at list position movePos,
	 * keeps its top while the rows are laid out again.
	 */
	void dragFloatView(int movePos, View moveItem, boolean forceInvalidate) {
		boolean moved = updatePositions();
		if (moved) {
			boolean blocked = blockLayoutRequests;
			blockLayoutRequests = true;
			adjustAllItems();
			if (moveItem != null) {
				setSelectionFromTop(movePos, moveItem.getTop() - getPaddingTop());
			}
			layoutChildren();
			blockLayoutRequests = blocked;
			if (dragSortListener != null) {
				dragSortListener.onItemMoved(floatPos - getHeaderViewsCount(), expandedPos - getHeaderViewsCount());
			}
		}
		if (moved || forceInvalidate) {
			invalidate();
		}
	}

	/**
	 * The row lands before the first visible row whose middle lies below the float view's middle,
	 * the rows measured as they stand without the dragged row and without the gap. Returns
	 * whether the gap moved.
	 */
	private boolean updatePositions() {
		int first = getFirstVisiblePosition();
		int headers = getHeaderViewsCount();
		int lastItem = getCount() - getFooterViewsCount() - 1;
		int y = 0;
		int before = -1;
		int lastSeen = -1;
		for (int i = 0; i < getChildCount(); i++) {
			int position = first + i;
			View child = getChildAt(i);
			boolean row = position >= headers && position <= lastItem && child instanceof DragSortItemView
					&& ((ViewGroup) child).getChildCount() > 0;
			View content = row ? ((ViewGroup) child).getChildAt(0) : child;
			if (i == 0) {
				y = child.getTop() + (row ? content.getTop() : 0);
			}
			if (position == floatPos) {
				continue;
			}
			if (row && floatViewMid < y + content.getHeight() / 2) {
				before = position;
				break;
			}
			y += content.getHeight() + getDividerHeight();
			if (row) {
				lastSeen = position;
			}
		}
		if (before == -1) {
			if (lastSeen == -1) {
				return false;
			}
			before = lastSeen + 1;
		}
		int destination = before > floatPos ? before - 1 : before;
		destination = Math.max(headers, Math.min(destination, lastItem));
		if (destination == expandedPos) {
			return false;
		}
		expandedPos = destination;
		return true;
	}

	private void adjustAllItems() {
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof DragSortItemView) {
				adjustItem(first + i, (DragSortItemView) child, false);
			}
		}
	}

	/**
	 * Sizes the holder of the row at a list position for the drag in progress and hides the
	 * dragged row's content; idle rows wrap their content.
	 */
	void adjustItem(int position, DragSortItemView item, boolean measure) {
		View content = item.getChildAt(0);
		if (content == null) {
			return;
		}
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (dragState != 0) {
			if (measure) {
				measureContent(content);
			}
			height = getChildHeight(position, item, true);
		}
		ViewGroup.LayoutParams lp = item.getLayoutParams();
		if (lp != null && lp.height != height) {
			lp.height = height;
			item.setLayoutParams(lp);
		}
		item.setGravity(dragState != 0 && position == expandedPos && position < floatPos ? Gravity.BOTTOM : Gravity.TOP);
		content.setVisibility(dragState != 0 && position == floatPos ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * The height of a row's holder: collapsed for the dragged row (unless it holds the gap
	 * itself), the row's own height, plus the float view's height for the row with the gap when
	 * withGap.
	 */
	int getChildHeight(int position, View child, boolean withGap) {
		if (position == floatPos && (!withGap || position != expandedPos)) {
			return itemHeightCollapsed;
		}
		View content = ((ViewGroup) child).getChildAt(0);
		if (content.getMeasuredHeight() == 0 || content.isLayoutRequested()) {
			measureContent(content);
		}
		int height = content.getMeasuredHeight();
		if (withGap && position == expandedPos && position != floatPos) {
			height += floatViewHeight;
		}
		return height;
	}

	private void measureContent(View content) {
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		content.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
				heightSpec);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
	}

	@Override
	public void requestLayout() {
		if (!blockLayoutRequests) {
			super.requestLayout();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (floatView != null) {
			canvas.save();
			canvas.translate(floatLoc.x, floatLoc.y);
			canvas.clipRect(0, 0, floatView.getWidth(), floatView.getHeight());
			floatView.draw(canvas);
			canvas.restore();
		}
	}
}
