/*
 * Turns raw MotionEvents into calendar gestures. ACTION_DOWN records the start; ACTION_MOVE past a
 * 10 px slop picks a direction; a horizontal drag pushes each x delta into pendingOffsets for the
 * scroll thread. ACTION_UP either reports a tap or double tap, finishes a drag with a page
 * animation, or switches between week and month. The queue is shared between the UI thread and the
 * scroll thread, with NaN as the end-of-gesture marker. The constructor starts both worker threads
 * and stop() ends them.
 */
package com.rendator.doctor.common.widgets.calendar;

import android.os.Handler;
import android.view.MotionEvent;

import java.util.concurrent.LinkedBlockingQueue;

public class TouchController {

    /**
     * 手势状态
     */
    GestureState gestureState;

    /**
     * Set at the end of every onTouch, so while an event is handled they still hold the previous
     * event's point.
     */
    float lastX, lastY;  // 前一次触摸点坐标

    private float downX, downY; // 按下时刻的触摸点坐标
    /**
     * Unbounded, so put does not wait for space.
     */
    LinkedBlockingQueue<Float> pendingOffsets;

    private Thread queueThread;
    private Thread longClickThread;

    CalendarController calendar;
    Invalidator refresher;
    CalendarPaints paints;
    Handler handler;
    /**
     * Compared against the clock by the long-press handler.
     */
    long downTime; // 按下时刻的时间

    /**
     * The last move's x delta, used in finishDrag as the flick speed.
     */
    private float dragDeltaX = 0.0f; // 每次触摸拖拽x的距离
    /**
     * Reset to 0 after a double tap, so a third quick tap starts a new pair.
     */
    private long lastClickTime = 0; // 上次点击的时刻
    private float lastClickX, lastClickY; // 最近一次点击的位置

    /**
     * Both threads start here and run until stop() interrupts them.
     */
    public TouchController(CalendarController ctrl, Invalidator refresher, CalendarPaints paints) {
        this.pendingOffsets = new LinkedBlockingQueue<>();
        this.handler = new LongClickHandler(this);
        this.calendar = ctrl;
        this.paints = paints;
        this.refresher = refresher;

        // 开启滚动线程
        this.queueThread = new Thread(new ScrollRunnable(this));
        this.queueThread.setName("MonthTouchController " + this + " QueueThread");
        this.queueThread.setDaemon(true);
        this.queueThread.start();

        // 开启长按线程
        this.longClickThread = new Thread(new LongClickRunnable(this));
        this.longClickThread.setName("MonthTouchController " + this + " LongClickThread");
        this.longClickThread.setDaemon(true);
        this.longClickThread.start();
    }


    /**
     * A press starting at or below the view's height never becomes a drag. Otherwise horizontal
     * wins only when |dx| > |dy|, so ties go vertical, and a positive dy (finger moving down)
     * means move_y_down.
     */
    private GestureState createGestureState(float deltaX, float deltaY) {
        if (this.downY >= this.calendar.getDimensions().getHeight()) {
            return GestureState.not_move;
        }
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            return GestureState.move_x;
        }

        if (deltaY > 0) {
            return GestureState.move_y_down;
        } else {
            return GestureState.move_y_up;
        }
    }


    /**
     * Taps are reported only while the view is at rest (offset 0). The end marker is queued in
     * every case so any partial scroll settles.
     */
    void notifyClick(boolean isDoubleClick) {
        if (this.calendar.getScrollOffset() == 0) {
            if (isDoubleClick) {
                this.calendar.onDoubleClick(new DoubleClickPosition().setX(this.lastX).setY(this.lastY));
            } else {
                this.calendar.onClick(new ClickPosition().setX(this.lastX).setY(this.lastY));
            }
        }
        markStop();
    }

    /**
     * The delta is taken against the previous x, and lastX is advanced here before onTouch sets it
     * again to the same value.
     */
    private void trackDrag(MotionEvent event) {
        try {
            this.dragDeltaX = event.getX() - this.lastX;
            this.pendingOffsets.put(event.getX() - this.lastX);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.lastX = event.getX();
    }

    private void detectGesture() {
        // Within 10 px of the press the state stays down, so the release still counts as a tap.
        if (Math.abs(this.downX - this.lastX) > 10 || Math.abs(this.downY - this.lastY) > 10) {
            this.gestureState = createGestureState(this.lastX - this.downX, this.lastY - this.downY);
        }
    }
    
    /**
     * A flick of more than 5 px in the last move, or an offset past a third of the width, turns
     * the page. With width 300, offset 120 > 100 goes to the previous page. The rightward test
     * runs first, so it wins when both directions could match.
     */
    private void finishDrag() {
        // 是否需要切换
        if ((this.dragDeltaX) > 5 || this.calendar.getScrollOffset() > this.calendar.getDimensions().getWidth() / 3f) {
            this.animateToPrevious();
        } else if ((this.dragDeltaX) < -5 || this.calendar.getScrollOffset() < -(this.calendar.getDimensions().getWidth() / 3f)) {
            this.animateToNext();
        } else {
            markStop();
        }
    }

    /**
     * Ends the scroll and long-click threads, which otherwise run as long as the process.
     */
    void stop() {
        this.queueThread.interrupt();
        this.longClickThread.interrupt();
    }

    /**
     * Queues the end marker that makes the scroll thread settle the view.
     */
    final void markStop() {
        try {
            this.pendingOffsets.put(Float.NaN);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 往左滑动
     */
    public void animateToNext() {
        // Drops queued deltas, then queues 80 equal steps of 1.25% of the distance, which add up
        // to -from. Width 400 and offset -100 give from 300, and 80 steps of -3.75 bring the
        // offset to -400, one full width.
        this.pendingOffsets.clear();
        float from = this.calendar.getDimensions().getWidth() + this.calendar.getScrollOffset();
        for (int i = 1; i <= 80; ++i) {
            try {
                this.pendingOffsets.put(-0.0125f * from);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        markStop();
    }

    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.downTime = System.currentTimeMillis(); // 记录按下的时刻，为了处理长按事件
                // Clearing the queue halts any running animation as soon as a finger touches.
                this.pendingOffsets.clear(); // 清除滑动队列
                this.gestureState = GestureState.down;
                break;
            case MotionEvent.ACTION_UP:
                // A second tap within 500 ms and 30 px of the last one is a double tap; otherwise
                // this tap is remembered as the first of a possible pair.
                if (this.gestureState == GestureState.down) {
                    this.pendingOffsets.clear();
                    
                    if ((System.currentTimeMillis() - this.lastClickTime < 500)
                            && (Math.abs(this.lastX - this.lastClickX) < 30)
                            && (Math.abs(this.lastY - this.lastClickY) < 30)) {
                        this.lastClickTime = 0;
                        this.notifyClick(true);
                    } else {
                        this.lastClickTime = System.currentTimeMillis();
                        this.lastClickX = this.lastX;
                        this.lastClickY = this.lastY;
                        this.notifyClick(false);
                    }
                } else if (GestureState.move_x == this.gestureState) {
                    finishDrag();
                } else if (GestureState.move_y_up == this.gestureState) {
                    this.calendar.switchToWeek();
                    markStop();
                } else if (GestureState.move_y_down == this.gestureState) {
                    this.calendar.switchToMonth();
                    markStop();
                }
                // Every release ends in up, including a not_move press, which triggers nothing
                // above.
                this.gestureState = GestureState.up; // 手势由拖动变为未滑动
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureState == GestureState.down) {
                    this.detectGesture();
                }
                else if (gestureState == GestureState.move_x) {
                    this.trackDrag(event);
                }
                break;
        }
        this.lastX = event.getX();
        this.lastY = event.getY();
    }


    /**
     * 往右滑动
     */
    public void animateToPrevious() {
        this.pendingOffsets.clear();
        // Mirror of animateToNext: width 400 and offset 100 give from 300, queued as 80 steps of
        // +3.75.
        float from = this.calendar.getDimensions().getWidth() - this.calendar.getScrollOffset();
        for (int i = 1; i <= 80; ++i) {
            try {
                this.pendingOffsets.put(0.0125f * from);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        markStop();
    }
}
