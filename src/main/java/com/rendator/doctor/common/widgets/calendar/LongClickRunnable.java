package com.rendator.doctor.common.widgets.calendar;

/**
 * Polls for a long press: while a press is down, it asks the controller's handler to check it
 * every 100 ms on the main thread.
 */
class LongClickRunnable implements Runnable {

    final TouchController controller;

    LongClickRunnable(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (this.controller.gestureState == GestureState.down) {
                    this.controller.handler.sendEmptyMessage(0);
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
