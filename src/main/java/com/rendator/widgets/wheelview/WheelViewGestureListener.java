/*
 * Turns touch gestures into wheel movement. A touch during scrolling stops it, and a drag scrolls
 * by the finger's distance. A fling starts the scroller and the message loop that
 * WheelViewScrollHandler runs.
 */
package com.rendator.widgets.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelViewGestureListener(WheelView wheel) {
        this.wheelView = wheel;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (this.wheelView.scrolling) {
            this.wheelView.scroller.forceFinished(true);
            this.wheelView.cancelMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        this.wheelView.startScrolling();
        // GestureDetector reports distance as the previous minus the current position, so the sign
        // is flipped to move the wheel with the finger.
        this.wheelView.doScroll((int) (-distanceY));
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        this.wheelView.lastScrollOffset = (this.wheelView.currentItem * this.wheelView.getItemHeight() + this.wheelView.scrollOffset);
        // For example, 10 items 40 px high let a non-cyclic wheel fling within 0 to 400; a cyclic
        // wheel uses ±Integer.MAX_VALUE instead.
        int maxY = this.wheelView.cyclic ? Integer.MAX_VALUE
                : this.wheelView.adapter.getItemsCount()
                        * this.wheelView.getItemHeight();
        int minY = this.wheelView.cyclic ? -maxY : 0;
        // The cast applies to -velocityY before the division: velocityY 1000.7 gives -1000, then
        // -500.
        this.wheelView.scroller.fling(0, this.wheelView.lastScrollOffset, 0,
                (int) -velocityY / 2, 0, 0, minY, maxY);
        // Message code 0 tells the scroll handler to call finishScrolling when the fling ends.
        this.wheelView.setNextMessage(0);
        return true;
    }
}
