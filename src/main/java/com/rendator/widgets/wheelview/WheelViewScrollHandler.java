/*
 * Drives animated scrolling. Each message advances the wheel's scroller and scrolls the wheel by
 * the change since the last step. The same message is posted again until the scroller finishes.
 */
package com.rendator.widgets.wheelview;

import android.os.Handler;
import android.os.Message;

class WheelViewScrollHandler extends Handler {
    final WheelView wheelView;

    WheelViewScrollHandler(WheelView wheel) {
        this.wheelView = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        this.wheelView.scroller.computeScrollOffset();
        int currY = this.wheelView.scroller.getCurrY();
        // For example, lastScrollOffset 120 and currY 100 give a delta of 20.
        int delta = this.wheelView.lastScrollOffset - currY;
        this.wheelView.lastScrollOffset = currY;
        if (delta != 0) {
            this.wheelView.doScroll(delta);
        }
        // Within one pixel of the final position, the scroller is stopped so the loop ends.
        if (Math.abs(currY - this.wheelView.scroller.getFinalY()) < 1) {
            this.wheelView.scroller.getFinalY();
            this.wheelView.scroller.forceFinished(true);
        }
        if (!this.wheelView.scroller.isFinished()) {
            this.wheelView.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            this.wheelView.finishScrolling();
        } else {
            this.wheelView.stopScrolling();
        }
    }
}
