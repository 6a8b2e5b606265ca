/*
 * Handles long-press check messages for a TouchController on the thread the handler was created
 * on. It reads and writes the controller's gesture state, which the touch code also changes.
 */
package com.rendator.doctor.common.widgets.calendar;

import android.os.Handler;
import android.os.Message;

class LongClickHandler extends Handler {

    final TouchController controller;

    LongClickHandler(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Fires only while the finger is still down and more than 1000 ms has passed since the
        // press. The tap is first sent as a click, then the state is set to up so the later
        // ACTION_UP does not count it again.
        if (this.controller.gestureState == GestureState.down &&
                System.currentTimeMillis() - this.controller.downTime > 1000) { // 长按时间戳
            this.controller.notifyClick(false);
            this.controller.gestureState = GestureState.up;
            this.controller.calendar.onLongClick(new LongClickPosition().setX(this.controller.lastX).setY(this.controller.lastY));
        }
    }
}
